/*
 * Supplies the label of a version-update button as a composable lambda over RowScope, so an
 * instance can serve as a button's row content. The text is the string resource that the item's
 * download status points to, styled at 14sp in the theme's r colour.
 */
package app.channel.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.models.views.VersionInfoViewItem
import app.theme.AppColors

internal class VersionUpdateButtonContent(
    private val item: VersionInfoViewItem,
    private val theme: AppColors,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The RowScope argument is not used, and the label is a single centred Text.
        Text(
            text = stringResource( item.downloadStatus.buttonTextResId),
            style = MaterialTheme.typography.labelLarge.copy(color = theme.r, fontSize = 14.sp),
            textAlign = TextAlign.Center
        )
    }
}
