/*
 * Draws the centred give-feedback caption in the theme's labelLarge style, recoloured with the
 * palette's button label colour and fixed at 14 sp. An instance is called like a composable
 * through its invoke operator.
 */
package app.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import com.cloud.sophon.android.android.R

private class GiveFeedbackButtonLabel(private val colors: AppColors) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.give_feedback),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge.copy(
                color = colors.buttonLabel,
                fontSize = 14.sp
            )
        )
    }
}
