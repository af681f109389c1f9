/*
 * Renders one playback-speed row in a lazy list. It looks up the speed by index, turns it into a
 * label with the given context, and picks the row composable by kind; a tap reports that speed to
 * onSelect.
 */
package app.player.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.audio.PlayerSpeedViewVerticalItem as AudioPlayerSpeedItem
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

class SpeedItemContent(
    private val kind: Int,
    private val speeds: Array<PlaybackSpeed>,
    private val context: Context,
    private val onSelect: (PlaybackSpeed) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within speeds; SpeedListBuilder requests exactly speeds.size rows.
        val speed = speeds[index]
        val label = speed.getString(context)
        // 0 renders the video player's item, any other kind the audio player's item
        when (kind) {
            0 ->
                PlayerSpeedViewVerticalItem(label) { onSelect(speed) }

            else ->
                AudioPlayerSpeedItem(label) { onSelect(speed) }
        }
    }
}
