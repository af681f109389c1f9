/*
 * Fills a button's content row with one centered label in the primary text color.
 * DownloadSheetContent passes its palette here for its bottom TextButton, so that button reads the
 * same string as the sheet's second row.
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
internal fun RowScope.UploadDeleteButtonContent(palette: AppColors) {
    Text(
        stringResource(R.string.delete_the_task_in_progress),
        style = MaterialTheme.typography.labelMedium.copy(color = palette.textPrimary),
        textAlign = TextAlign.Center
    )
}
