/*
 * Builds the body of a bottom sheet for picking a share expiration. One row is drawn for each
 * entry in expirations, in list order, and a tap reports that ShareExpirationType through
 * onSelect. A separate Cancel row sits below a divider band and calls onCancel. Choosing an
 * expiration calls no dismiss callback here, so any closing after a choice depends on the onSelect
 * handler.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import app.theme.AppColors
import com.cloud.sophon.android.android.models.enums.ShareExpirationType

/**
 * The constructor values are read on every composition. If expirations is empty, only the handle,
 * title, divider band and Cancel row appear.
 */
class ShareSelectExpirationDialogContent(
    private val colors: AppColors,
    private val expirations: List<ShareExpirationType>,
    private val onSelect: (ShareExpirationType) -> Unit,
    private val onCancel: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(colors.sheetBackground)
                    .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Drag handle of the bottom sheet
            Box(
                Modifier
                    .width(34.dp)
                    .height(6.dp)
                    .background(
                        color = colors.sheetHandle,
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                    ),
            )
            Spacer(Modifier.height(13.dp))
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.set_expiration_date),
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp),
                )
            }
            Spacer(Modifier.height(20.dp))
            // The 2.dp gaps go only between neighbouring rows, so three expiration rows add 4.dp
            // of spacing in total.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Rows follow expirations one to one, in list order. Each label is resolved from
                // getShareExpirationTypeString.
                items(count = expirations.size) { index ->
                    ShareSelectExpirationItem(
                        value = getShareExpirationTypeString(expirations[index]),
                        onClick = { onSelect(expirations[index]) },
                    )
                }
            }
            // An 8.dp band in the sectionDivider colour separates the choices from Cancel, which
            // stays outside the LazyColumn.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colors.sectionDivider),
            )
            // Cancel uses the same row composable as the expirations, so it matches their look,
            // but it calls onCancel and never onSelect.
            ShareSelectExpirationItem(
                value = stringResource(R.string.cancel),
                onClick = { onCancel() },
            )
            Spacer(Modifier.height(30.dp))
        }
    }
}
