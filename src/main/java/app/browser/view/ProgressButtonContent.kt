/*
 * Draws the body of a progress button as a coloured bar with a bold centred label over it. The
 * bar's width is the progress fraction of the full width. The class implements the @Composable ()
 * -> Unit function type, so an instance can be passed wherever such a content lambda is expected,
 * with all four values fixed when it is built.
 */
package app.browser.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class ProgressButtonContent(
    private val progress: Float,
    private val backgroundColor: Color,
    private val label: String,
    private val textColor: Color,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .wrapContentWidth()
                    .fillMaxWidth(progress)
                    .background(backgroundColor)
            )
            // A blank label falls back to a truncated percentage: progress 0.427 gives 42.7, toInt
            // makes it 42, and "42%" is shown.
            Text(
                text = label.ifBlank { "${(progress * 100).toInt()}%" },
                color = textColor,
                modifier = Modifier.align(Alignment.Center),
                fontWeight = FontWeight.Bold
            )

        }
    }
}
