/*
 * Draws the go-to-rating button label as centred text, using the given AppColors text colour at 14
 * sp over labelLarge.
 */
package app.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import app.theme.AppColors

class RatingButtonContent(
    private val theme: AppColors
) {
    /**
     * Called as a RowScope extension, so it runs only inside a Row, such as a Material button's
     * content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.go_to_rating),
            style = MaterialTheme.typography.labelLarge.copy(
                color = theme.textColor,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Center
        )
    }
}
