/*
 * Ignores the density and truncates the stored floats toward zero, so 12.9 and -3.7 become 12 and
 * -3.
 */
package pdf.overlay

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class DensityOffsetMapper(
    val offsetX: Float,
    val offsetY: Float
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = IntOffset(offsetX.toInt(), offsetY.toInt())
}
