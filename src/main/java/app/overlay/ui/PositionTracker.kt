/*
 * Records a layout node's window position into two float states, or reads those states back as a
 * pixel offset, depending on kind.
 */
package app.overlay.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset

/**
 *  【文件】:PositionTracker.kt
 *  【作用】:记录 UI 元素在窗口中的位置，并能返回这个位置
 *  【结构】:UI元素 → LayoutCoordinates → localToWindow → positionX/positionY Offset
 */
// 记录 UI 元素在窗口坐标中的位置；kind 为 1 时把记录的位置作为 IntOffset 返回
class PositionTracker(
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(target: Any?): Any = when (kind) {
        // Kind 1 ignores its argument and truncates each coordinate toward zero, so 12.7 becomes
        // 12 and -3.9 becomes -3.
        1 -> IntOffset(offsetX.floatValue.toInt(), offsetY.floatValue.toInt())
        else -> {
            // For any other kind the argument must be LayoutCoordinates. The final assignment
            // makes the returned value Unit.
            val layoutCoordinates = target as LayoutCoordinates
            val offset: Offset = layoutCoordinates.localToWindow(Offset.Zero)
            offsetX.floatValue = offset.x
            offsetY.floatValue = offset.y
        }
    }
}
