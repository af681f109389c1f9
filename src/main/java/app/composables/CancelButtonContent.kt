/*
 * Renders the localized cancel label as centered text inside a row scope, using the medium label
 * style recolored with the given palette's text color.
 */
package app.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors
import com.cloud.sophon.android.android.R

@Composable
internal fun RowScope.CancelButtonContent(theme: AppColors) {
    val cancelTitle = stringResource(id = R.string.cancel)
    // copy keeps the other settings of the label style and replaces only the color.
    val cancelStyle = MaterialTheme.typography.labelMedium.copy(color = theme.textColor)
    Text(
        text = cancelTitle,
        textAlign = TextAlign.Center,
        style = cancelStyle
    )
}
