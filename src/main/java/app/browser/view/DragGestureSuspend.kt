/*
 * Runs a drag detector until its pointer-input scope is cancelled. The four handlers are passed in
 * detectDragGestures' positional order: drag start, drag end, drag cancel and drag.
 */
package app.browser.view

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import app.channel.members.SimpleCallback
import channel.detail.view.CaseLambda

/**
 * The end and drag handlers receive the same widthState. Only the end handler gets heightState,
 * and only the drag handler gets gestureState.
 */
internal suspend fun PointerInputScope.dragGestureSuspend(
    startX: Float,
    startY: Float,
    touchSlop: Float,
    maxOffset: Float,
    widthState: MutableState<Float>,
    heightState: MutableState<Float>,
    gestureState: MutableState<Any?>,
    density: Density
) = detectDragGestures(
    CaseLambda(7),
    ToolbarOffsetUpdater(startX, startY, density, touchSlop, widthState, heightState),
    SimpleCallback(18),
    DragGestureHandler(density, startX, startY, maxOffset, widthState, gestureState)
)
