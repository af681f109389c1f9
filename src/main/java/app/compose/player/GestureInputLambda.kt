package app.compose.player

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.preview.OnTogglePlayOrPause
import app.preview.PreviewVideoViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Each touch sequence is judged afresh as tap, double tap, long press or horizontal drag, using the
 * platform long-press timeout and touch slop.
 */
suspend fun PointerInputScope.GestureInputLambda(viewModel: PreviewVideoViewModel) = coroutineScope<Unit> {
    // Taps, double taps and long presses are told apart by the tap detector; a horizontal drag
    // seeks, and the running total of the drag is what the view model turns into a position.
    launch {
        var isLongPressing = false
        detectTapGestures(
            onPress = {
                tryAwaitRelease()
                if (isLongPressing) {
                    isLongPressing = false
                    TapGestureCallback(this@GestureInputLambda, viewModel, 2)()
                }
            },
            onDoubleTap = { viewModel.handleIntent(OnTogglePlayOrPause.INSTANCE) },
            onLongPress = {
                isLongPressing = true
                TapGestureCallback(this@GestureInputLambda, viewModel, 1)()
            },
            onTap = { TapGestureCallback(this@GestureInputLambda, viewModel, 0)() },
        )
    }
    launch {
        var totalDrag = 0f
        detectHorizontalDragGestures(
            onDragStart = {
                totalDrag = 0f
                HorizontalDragGestureHandler(this@GestureInputLambda, viewModel, 0).invoke(it.x)
            },
            onDragEnd = { HorizontalDragGestureHandler(this@GestureInputLambda, viewModel, 2).invoke(totalDrag) },
            onHorizontalDrag = { _, dragAmount ->
                totalDrag += dragAmount
                HorizontalDragGestureHandler(this@GestureInputLambda, viewModel, 1).invoke(totalDrag)
            },
        )
    }
}
