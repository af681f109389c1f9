/*
 * Renders a fixed label as one centred line of 12sp medium-weight text.
 */
package ads.reward

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

class DarkButtonLabel(
    private val label: String
) {
    @Composable
    fun RowScope.Content() {
        // Text too long for the row is cut to one line ending in an ellipsis.
        Text(
            text = label,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
