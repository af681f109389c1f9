/*
 * Draws a horizontal progress bar: a track of the given height holding a gradient-filled box whose
 * width is the progress fraction of the track's width.
 */
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.CompositionLocals

/**
 * 渐变线性进度条；轨道与渐变填充都跟随当前主题取色：
 *
 * - [trackColor] 轨道底色；
 * - [startColor] / [endColor] 进度填充的 `horizontalGradient` 起止色。
 *
 * 调用方可显式传入自定义颜色覆盖。
 */
@Composable
fun GradientLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    trackColor: Color = CompositionLocals.LocalThemeColors.current.progressTrack,
    startColor: Color = CompositionLocals.LocalThemeColors.current.progressStart,
    endColor: Color = CompositionLocals.LocalThemeColors.current.progressEnd,
    height: Dp = 2.dp,
) {
    // The gradient spans the fill box's own width, so startColor sits at its left edge and
    // endColor at its right edge whatever the progress.
    val progressBrush = Brush.horizontalGradient(listOf(startColor, endColor))
    // progress 为 0 或 1 时不绘制
    if (progress == 0f || progress == 1f) return
    // The outer box takes the caller's modifier, so the caller decides the track width, and the
    // inner fill is a fraction of that width.
    Box(
        modifier = modifier
            .height(height)
            .background(trackColor),
    ) {
        // Out-of-range progress is clamped, e.g. 1.5 fills the full width and -0.2 fills none.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction = progress.coerceIn(0f, 1f))
                .background(progressBrush),
        )
    }
}
