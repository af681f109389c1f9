/*
 * Draws a horizontal playback bar as a function object over a DrawScope. It paints three rounded
 * rectangles, all anchored at the left edge: the full-width track, then the buffered span, then
 * the played span. Because the later layers paint over the earlier ones, the played part stays
 * visible on top of the buffered part.
 */
package app.compose.player

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.AppColors

class ProgressBarDrawer(
    val progress: Float,
    val duration: Float,
    val buffered: Float,
    val colors: AppColors
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // 使用drawScope的size属性来获取画布尺寸
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height

        val progressRatio = progress / duration
        // The ratio is clamped to 0..1 so a position past the end never draws wider than the
        // canvas; for example, progress 30 of duration 120 on a 200px canvas gives 0.25 and a 50px
        // bar.
        val progressWidth = canvasWidth * progressRatio.coerceIn(0f, 1f)

        val bufferedRatio = buffered / duration
        val bufferedWidth = canvasWidth * bufferedRatio.coerceIn(0f, 1f)

        // A radius of half the height gives each bar fully rounded ends.
        val cornerRadius =
            CornerRadius(x = canvasHeight / 2, y = canvasHeight / 2) // 计算圆角半径

        // 绘制背景
        drawScope.drawRoundRect(
            color = colors.trackColor,
            topLeft = Offset.Zero,
            size = Size(canvasWidth, canvasHeight),
            cornerRadius = cornerRadius
        )

        // 绘制已缓冲的部分
        drawScope.drawRoundRect(
            color = Color.LightGray,
            topLeft = Offset.Zero,
            size = Size(bufferedWidth, canvasHeight),
            cornerRadius = cornerRadius
        )

        // 绘制已播放的部分
        drawScope.drawRoundRect(
            color = colors.progressColor,
            topLeft = Offset.Zero,
            size = Size(progressWidth, canvasHeight),
            cornerRadius = cornerRadius
        )
    }
}
