/*
 * Draws one horizontal line across the full width of a draw area at its vertical middle, one dp
 * thick, and is used as a draw lambda that receives a DrawScope. The kind value picks the color
 * and the dash intervals: kinds 1 and 2 use 10-pixel dashes with 10-pixel gaps in the divider
 * color, kinds 0 and 3 pass zero intervals, and any other kind uses the secondary divider color
 * with intervals of 10 and 0.
 */
package channel.detail.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class DashedLineCanvas(
  val colors: AppColors,
  val kind: Int,
) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
    // Converts 1.dp to pixels with the scope's density, so the stroke keeps the same physical
    // thickness; at density 2.0 this gives 2f.
    val strokeWidth: Float = with(drawScope) { 1.dp.toPx() }
    // Half the height centers the line vertically; a 48-pixel-high area puts it at y = 24.
    val yPosition: Float = drawScope.size.height / 2

    // kind picks the line color and dash pattern
    when (kind) {
      1 -> {
        drawScope.drawLine(
          color = colors.dividerColor,
          start = Offset(x = 0f, y = yPosition),
          end = Offset(x = drawScope.size.width, y = yPosition),
          strokeWidth = strokeWidth,
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f)),
        )
      }

      2 -> {
        drawScope.drawLine(
          color = colors.dividerColor,
          start = Offset(x = 0f, y = yPosition),
          end = Offset(x = drawScope.size.width, y = yPosition),
          strokeWidth = strokeWidth,
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f)),
        )
      }

      0, 3 -> {
        drawScope.drawLine(
          color = colors.dividerColor,
          start = Offset(x = 0f, y = yPosition),
          end = Offset(x = drawScope.size.width, y = yPosition),
          strokeWidth = strokeWidth,
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(0f, 0f)),
        )
      }

      else -> {
        // Only this branch uses the secondary divider color.
        drawScope.drawLine(
          color = colors.secondaryDividerColor,
          start = Offset(x = 0f, y = yPosition),
          end = Offset(x = drawScope.size.width, y = yPosition),
          strokeWidth = strokeWidth,
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 0f)),
        )
      }
    }
  }
}
