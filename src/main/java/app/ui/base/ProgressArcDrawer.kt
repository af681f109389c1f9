/*
 * Paints a ring-shaped progress indicator on a Compose DrawScope. It draws a full circle in the
 * track color, then an arc in the progress color over it, and both share one radius and one
 * round-capped stroke width.
 */
package app.ui.base

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws a circular progress indicator: a full track circle and a progress arc starting at the top.
 */
class ProgressArcDrawer(
    private val trackColor: Color,
    private val strokeWidth: Dp,
    private val progressColor: Color,
    private val progress: Float
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Half the stroke is subtracted so the stroke stays inside the canvas; a 150-pixel
            // square with a 12-pixel stroke gives radius 75 - 6 = 69.
            val radius = size.minDimension / 2f - strokeWidth.toPx() / 2f
            val stroke = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)

            drawCircle(color = trackColor, radius = radius, style = stroke)

            // Progress 0.25 sweeps 90 degrees clockwise from -90, which is the top of the circle.
            val sweepAngle = 360f * progress
            val progressStroke = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(center.x - radius, center.y - radius),
                size = Size(radius * 2f, radius * 2f),
                style = progressStroke
            )
        }
    }
}
