/*
 * Starts drag detection on a pointer input scope and routes every drag delta to an
 * OverlayDragHandler. That handler is built over the same offset, size and position states that
 * the layout listeners fill.
 */
package app.overlay.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 *  【文件】:PdfDragGestureHandler.kt
 *  【作用】:封装了“拖拽手势”的行为
 *  【结构】:拖拽手势 → OverlayDragHandler → 拖动逻辑
 */
// 在 PointerInputScope 中监听拖拽手势，拖动过程交给 OverlayDragHandler 处理
class PdfDragGestureHandler(
    private val pdfOffsetX: MutableFloatState,
    private val pdfOffsetY: MutableFloatState,
    private val pdfWidthInView: MutableFloatState,
    private val pdfHeightInView: MutableFloatState,
    private val positionX: MutableFloatState,
    private val positionY: MutableFloatState,
    private val boxInitOffsetX: MutableFloatState
) {
    /**
     * This suspends until the pointer input scope is cancelled. A new handler is built on each
     * call, but it keeps no state of its own, because all values live in the shared float states.
     */
    suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        val dragHandler = OverlayDragHandler(
            pdfOffsetX,
            pdfOffsetY,
            pdfWidthInView,
            pdfHeightInView,
            positionX,
            positionY,
            boxInitOffsetX,
            1
        )
        //dragHandler: 拖拽实际逻辑
        pointerInputScope.detectDragGestures(onDrag = dragHandler)
    }
}
