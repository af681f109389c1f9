/*
 * Turns two float offset states into an IntOffset by rounding each to the nearest integer, for
 * example 3.4 to 3 and 3.6 to 4. Because the states are read inside invoke, every call returns
 * their current values.
 */
package app.browser.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class OffsetProvider(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val mode: Int,
) : (Density) -> IntOffset {
    override fun invoke(
        density: Density
    ): IntOffset {
        return when (mode) {
            0 -> IntOffset(
                x = offsetX.value.roundToInt(),
                y = offsetY.value.roundToInt()
            )

            else -> IntOffset(
                x = offsetX.value.roundToInt(),
                y = offsetY.value.roundToInt()
            )
        }
    }
}
