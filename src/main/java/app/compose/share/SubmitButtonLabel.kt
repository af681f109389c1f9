/*
 * Renders the localized submit string as a button label, taking its text color from the injected
 * AppColors.
 */
package app.compose.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import com.cloud.sophon.android.android.R

class SubmitButtonLabel(
    private val colors: AppColors,
) {
    /**
     * Copies labelLarge so only font size and color change while other typography settings are
     * kept; operator invoke lets an instance be called like a function from a row scope.
     */
    @Composable
    operator fun invoke(scope: RowScope): Unit =
        Text(
            text = stringResource(R.string.submit),
            style = MaterialTheme.typography.labelLarge
                .copy(
                    fontSize = 14.sp,
                    color = colors.buttonTextColor,
                ),
            textAlign = TextAlign.Center,
        )
}
