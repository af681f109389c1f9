/*
 * Turns one-argument UI callbacks into view model intents. The type fixed at construction picks
 * which intent the untyped argument becomes, so each instance serves one kind of callback, and the
 * argument is cast to the type that branch expects.
 */
package app.channel.preview

import android.util.Log
import com.cloud.sophon.android.android.models.enums.PlaybackSpeed

// Routes a UI callback value to the matching view model intent, chosen by type
class IntentDispatcher(
    private val viewModel: PreviewAudioViewModel,
    private val type: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // A value of another type, or null, makes this cast throw instead of being
                // skipped.
                val position: Int = p1 as Int
                viewModel.handleIntent(SetPlayTrackIndex(position))
            }

            1 -> {
                val renameError: String = p1 as String
                viewModel.handleIntent(OnOperationRenameConfirm(renameError))
            }

            2 -> {
                val isShow: Boolean = p1 as Boolean
                viewModel.handleIntent(UpdateSpeedVisible(isShow))
            }

            3 -> {
                val speed: PlaybackSpeed = p1 as PlaybackSpeed
                viewModel.handleIntent(OnSpeedChange(speed))
            }

            4 -> {
                val position: Float = p1 as Float
                // Dragging is flagged before the position is stored.
                viewModel.handleIntent(SetPlayerDragging(true))
                // toLong drops the fraction, so 1500.7f is stored as 1500.
                viewModel.handleIntent(UpdateDraggedPosition(position.toLong()))
            }

            else -> {
                // Any type other than 0 to 4 behaves like type 0 and also writes a log line.
                val position: Int = p1 as Int
                Log.d("CustomAudioPlayer", "onResetPlayClick: pass $position")
                viewModel.handleIntent(SetPlayTrackIndex(position))
            }
        }
    }
}
