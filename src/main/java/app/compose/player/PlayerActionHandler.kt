/*
 * Turns one untyped value into view-model intents, with actionKind fixed at construction choosing
 * how the value is read.
 */
package app.compose.player

import com.cloud.sophon.android.android.models.enums.PlaybackSpeed
import app.preview.PreviewVideoViewModel
import app.preview.SpeedChangeEvent
import app.preview.UpdateDraggedPosition
import app.preview.UpdateDraggedStartPosition
import app.preview.UpdateIsDragging

class PlayerActionHandler(
    private val viewModel: PreviewVideoViewModel,
    private val actionKind: Int,
) : (Any) -> Unit {
    // Kinds 0 and 2 seek to a dragged position; every other kind changes the playback speed.
    override fun invoke(value: Any) {
        when (actionKind) {
            0, 2 -> {
                // A non-Float value throws here. toLong truncates, so 1234.9f sends 1234 as both
                // positions.
                val progress = value as Float
                viewModel.handleIntent(UpdateIsDragging(true))
                val position = progress.toLong()
                viewModel.handleIntent(UpdateDraggedPosition(position))
                viewModel.handleIntent(UpdateDraggedStartPosition(position))
            }

            else -> viewModel.handleIntent(SpeedChangeEvent(value as PlaybackSpeed))
        }
    }
}
