/*
 * Preview intent carrying a PlaybackSpeed value.
 */
package app.preview

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

data class SpeedChangeEvent(val item: PlaybackSpeed) : PreviewVideoIntent()
