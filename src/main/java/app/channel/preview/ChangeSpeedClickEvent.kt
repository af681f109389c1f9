/*
 * Event carrying the playback speed the user picked, emitted into playerEvents.
 */
package app.channel.preview

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

data class OnChangeSpeedClick(val item: PlaybackSpeed)
