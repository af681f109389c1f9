/*
 * Turns one gesture code into a view-model intent and logs it through the pointer scope. Code 0
 * toggles the controls, 1 shows the long-press speed tip, and any other value hides it.
 */
package app.compose.player

import androidx.compose.ui.input.pointer.PointerInputScope
import log.logD
import app.preview.PreviewVideoViewModel
import app.preview.SpeedLongPressTipsVisible
import app.preview.ToggleControlVisibleEvent

/**
 * 手势回调：0 点击，1 长按开始，其他 长按结束
 */
class TapGestureCallback(
    private val scope: PointerInputScope,
    private val viewModel: PreviewVideoViewModel,
    private val gesture: Int
) : () -> Unit {

    override fun invoke() {
        // The code is fixed when the object is built, so each instance always sends the same
        // intent and each gesture needs its own instance.
        when (gesture) {
            0 -> {
                scope.logD("detectTapGesturesAndHorizontalDrag onTap")
                viewModel.handleIntent(
                    ToggleControlVisibleEvent(null)
                )
            }
            1 -> {
                scope.logD("detectTapGesturesAndHorizontalDrag onLongPressStart")
                viewModel.handleIntent(
                    SpeedLongPressTipsVisible(true)
                )
            }
            else -> {
                scope.logD("detectTapGesturesAndHorizontalDrag onLongPressEnd")
                viewModel.handleIntent(
                    SpeedLongPressTipsVisible(false)
                )
            }
        }
    }

}
