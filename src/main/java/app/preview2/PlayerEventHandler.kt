/*
 * Turns a single-argument UI callback into view-model intents, with the intent chosen by the kind
 * fixed at construction. Each call casts its argument to the type that kind expects, so a
 * mismatched argument throws ClassCastException.
 */
package app.preview2

import androidx.compose.ui.geometry.Offset
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

class PlayerEventHandler(
    private val viewModel: PreviewPlayerViewModel,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        // Kinds 2 and 4 act the same, and so do kind 3 and any unmatched kind.
        when (kind) {
            0 -> {
                val name = param as String
                viewModel.handleIntent(
                    OnOperationRenameConfirm().also { it.rename = name }
                )
            }

            1 -> {
                // The cast only checks the type, and a non-Offset argument throws.
                param as Offset
                viewModel.handleIntent(DragEndEvent)
            }

            2 -> {
                // toLong truncates toward zero, so 1234.9f becomes 1234.
                val position = (param as Float).toLong()
                // Dragging is switched on first, then the current and start positions both get the
                // same value.
                viewModel.handleIntent(UpdateIsDragging(true))
                viewModel.handleIntent(UpdateDraggedPosition(position))
                viewModel.handleIntent(UpdateDraggedStartPosition(position))
            }

            3 -> {
                val speed = param as PlaybackSpeed
                viewModel.handleIntent(OnSpeedChange(speed))
            }

            4 -> {
                val position = (param as Float).toLong()
                viewModel.handleIntent(UpdateIsDragging(true))
                viewModel.handleIntent(UpdateDraggedPosition(position))
                viewModel.handleIntent(UpdateDraggedStartPosition(position))
            }

            else -> {
                // Any kind other than 0 to 4 is treated as a speed change.
                val speed = param as PlaybackSpeed
                viewModel.handleIntent(OnSpeedChange(speed))
            }
        }
    }
}
