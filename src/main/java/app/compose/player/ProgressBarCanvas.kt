/*
 * Builds a draw lambda for a horizontal bar with rounded ends. It draws the full track, then the
 * buffered part, then the played part, so each later layer paints over the ones before it.
 */
package app.compose.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors

/**
 * Each filled width is its value divided by `maxValue`, clamped to 0..1, then scaled by the canvas
 * width. For example, progress 50 with `maxValue` 200 on a 400 px canvas gives 0.25 × 400 = 100
 * px. A corner radius of half the height makes the ends fully round.
 */
private fun ProgressBarCanvas(
    maxValue: Float,
    bufferValue: Float,
    palette: AppColors, progress: MutableState<Number>
): DrawScope.() -> Unit = {
    val width = size.width
    val height = size.height
    val progressWidth = (progress.value.toFloat() / maxValue).coerceIn(0f, 1f) * width
    val bufferWidth = (bufferValue / maxValue).coerceIn(0f, 1f) * width

    val radius = height / 2
    val cornerRadius = CornerRadius(radius.toFloat(), radius.toFloat())

    // Draw background track
    drawRoundRect(
        color = palette.trackBackground,
        topLeft = Offset(0f, 0f),
        size = Size(width, height),
        cornerRadius = cornerRadius
    )

    // Draw buffer track
    drawRoundRect(
        color = Color.LightGray,
        topLeft = Offset(0f, 0f),
        size = Size(bufferWidth, height),
        cornerRadius = cornerRadius
    )

    // Draw progress track
    drawRoundRect(
        color = palette.primary,
        topLeft = Offset(0f, 0f),
        size = Size(progressWidth, height),
        cornerRadius = cornerRadius
    )
}
