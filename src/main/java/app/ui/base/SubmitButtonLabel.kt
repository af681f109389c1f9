/*
 * Stores a submit label's text, size, palette and highlight flag when built, then renders them as
 * a centered titleMedium Text whenever it is invoked from a composable with a RowScope.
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
internal class SubmitButtonLabel(
    private val fontSize: TextUnit,
    private val text: String,
    private val colors: AppColors,
    private val highlighted: Boolean,
) {
    /**
     * The RowScope receiver is unused, so nothing from the row changes what is drawn.
     */
    @Composable
    operator fun invoke(receiver: RowScope) {
        // The style is copied from titleMedium, so only colour and font size differ from the
        // theme's default title text.
        Text(
            text, style = MaterialTheme.typography.titleMedium.copy(
                color = if (highlighted) colors.highlightedButtonText else colors.buttonText,
                fontSize = fontSize
            ), textAlign = TextAlign.Center
        )
    }
}
