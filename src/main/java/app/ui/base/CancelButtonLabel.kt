/*
 * Stores a label's text, font size, palette and highlight flag when built, then draws them as a
 * centered titleMedium Text each time it is invoked from a composable with a RowScope.
 */
package app.ui.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.theme.AppColors

// Centered title-style label; the text colour follows the highlighted state.
internal class CancelButtonLabel(
    private val fontSize: TextUnit,
    private val text: String,
    private val colors: AppColors,
    private val highlighted: Boolean,
) {
    /**
     * The RowScope receiver is never read, so row layout has no effect on the text drawn.
     */
    @Composable
    operator fun invoke(receiver: RowScope) {
        // The theme's titleMedium style is copied, so only colour and font size change and the
        // other typography settings follow the current MaterialTheme.
        Text(
            text, style = MaterialTheme.typography.titleMedium.copy(
                color = if (highlighted) colors.highlightedButtonText else colors.buttonText,
                fontSize = fontSize
            ), textAlign = TextAlign.Center
        )
    }
}
