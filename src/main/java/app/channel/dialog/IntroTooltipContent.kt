/*
 * Draws a yellow rounded bubble holding the text, with a small matching triangle centred beneath
 * it, stacked in a column inside a box sized to its content.
 */
package app.channel.dialog

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@Composable
fun IntroTooltipContent(
    modifier: Modifier,
    text: String,
) {
    Box(
        modifier = modifier.wrapContentSize().offset { IntOffset(0, 0) },
        contentAlignment = Alignment.TopStart
    ) {
        // Centres the triangle under the bubble; the canvas's 16.dp padding leaves a 16.dp gap
        // below the bubble, so the pointer takes 48.dp of height.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Tooltip 内容
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = Color(0xFFFFD740),
                shadowElevation = 4.dp,
            ) {
                // Text colour is fixed; only its style follows the theme.
                Text(text, Modifier.padding(horizontal = 20.dp, vertical = 12.dp), color = Color.Black, style = MaterialTheme.typography.bodyMedium)
            }

            // 三角形指示器
            Canvas(
                modifier = Modifier
                    .padding(16.dp)
                    .size(16.dp),
            ) {
                // Apex at top centre and base on the bottom edge, so the triangle points up at the
                // bubble: with 16.dp size the apex is at (8.dp, 0) and the base runs from (0,
                // 16.dp) to (16.dp, 16.dp).
                val path = Path().apply {
                    moveTo(size.width / 2, 0f)
                    lineTo(0f, size.height)
                    lineTo(size.width, size.height)
                    close()
                }
                // Same colour literal as the Surface, so the pointer matches the bubble.
                drawPath(path, color = Color(0xFFFFD740))
            }
        }
    }
}
