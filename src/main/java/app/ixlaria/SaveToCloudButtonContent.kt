/*
 * Renders the centred label of the save button, picking one of three strings from the selection
 * flags and the model's save-and-extract flag.
 */
package app.ixlaria

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import app.theme.AppColors

import com.cloud.sophon.android.android.R

@Composable
fun RowScope.SaveToCloudButtonContent(
    hasSelection: Boolean,
    isSelectAll: Boolean,
    colors: AppColors,
    modelState: State<IxlaRiaListModel>
) {
    // Reading modelState.value here makes the label recompose whenever the model snapshot changes.
    val buttonText = when {
        // Checked first, so save-and-extract wins even when items or all items are selected.
        modelState.value.isSaveAndExtract -> stringResource(R.string.share_save_and_extract)
        // Either flag alone picks the save-all text; with neither set, plain save shows.
        hasSelection || isSelectAll -> stringResource(R.string.share_save_all)
        else -> stringResource(R.string.share_save)
    }

    Text(
        text = buttonText,
        style = MaterialTheme.typography.labelLarge.copy(
            color = colors.buttonTextColor,
            fontSize = 14.sp,
        ),
        textAlign = TextAlign.Center
    )
}
