package app.compose.player

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import gesture.TapOrDragDetector
import app.preview.PreviewVideoViewModel

/**
 * awaitEachGesture reruns the detector for every new touch sequence, so each one is judged afresh
 * as tap, double tap or drag using the platform long-press timeout and touch slop.
 */
suspend fun PointerInputScope.GestureInputLambda(viewModel: PreviewVideoViewModel) {
    awaitEachGesture(
        TapOrDragDetector(
            viewConfiguration.longPressTimeoutMillis,
            onMaybeDragStart = { viewModel.onDragStart() },
            onDragStart = { viewModel.onDragStart() },
            onDragEnd = { viewModel.onDragEnd() },
            onDoubleTap = { viewModel.onDoubleTap(it) },
            onTap = { viewModel.onTap(it) },
            onDrag = { viewModel.onDrag(it) },
            touchSlop = viewConfiguration.touchSlop
        )
    )
}
