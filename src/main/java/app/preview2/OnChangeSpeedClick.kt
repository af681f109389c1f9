/*
 * Player event that carries one PlaybackSpeed and compares by value as a data class.
 */
package app.preview2

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

data class OnChangeSpeedClick(val speed: PlaybackSpeed): PlayerEvent()
