/*
 * Composes a circular progress display that shows current out of total as a ring and a "current /
 * total" label. A full-screen variant puts that display in the middle of a dimmed overlay.
 * FullScreenProgress reads its colors from LocalAppColors and delegates to CircularProgressBar.
 * CircularProgressBar turns the counts into a fraction and hands it to ProgressArcDrawer, which
 * serves as the Canvas draw lambda.
 */
package app.ui.base

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

@Composable
fun FullScreenProgress(current:Int, visible: Boolean, total: Int) {
    val colors = LocalAppColors.current
    // Full screen mask
    if (visible) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.overlay)
                .clickable(enabled = false, onClick = {})
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // Center loading box
            CircularProgressBar(current,total,Modifier.align(Alignment.Center),colors.progress,colors.progressTrack)
        }
    }
}
@Composable
fun CircularProgressBar(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
    progressColor: Color,
    unProgressColor: Color,
    strokeWidth: Dp = 12.dp,
    textStyle: TextStyle = TextStyle(color = Color.Black, fontSize = 18.sp)
) {
    // Recalculated only when current or total changes
    val progress = remember(current, total) {
        // A total of zero or below yields 0f rather than dividing by zero; current 3 of total 12
        // gives 0.25.
        if (total > 0) current.toFloat() / total.toFloat() else 0f
    }

    Box(modifier = modifier.size(150.dp), contentAlignment = Alignment.Center) {
        // Use remember to cache ProgressArcDrawer instance
        val progressArcDrawer = remember(unProgressColor, strokeWidth, progressColor, progress) {
            ProgressArcDrawer(
                trackColor = unProgressColor,
                strokeWidth = strokeWidth,
                progressColor = progressColor,
                progress = progress
            )
        }

        Canvas(modifier = Modifier.fillMaxSize(), onDraw = progressArcDrawer)

        // Shows current / total in the center
        BasicText(
            text = "$current / $total",
            style = textStyle
        )
    }
}

/** The progress composables under the names that the PDF preview and the Java restart lambda call them by. */
object ProgressIndicators {
    @JvmStatic
    @Composable
    fun fullScreenProgress(progress: Int, isLoading: Boolean, totalSize: Int) = FullScreenProgress(progress, isLoading, totalSize)
}
