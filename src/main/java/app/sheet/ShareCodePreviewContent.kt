/*
 * Draws the body of a sheet that previews a password share: a title, the sharer's details from
 * ShareUserInfoView, a scrolling list of the shared items, then cancel and view-file buttons. The
 * class implements a composable function type, so an instance can go wherever a composable lambda
 * is expected. Its data and callbacks are fixed when it is constructed. The buttons hand their
 * clicks straight to onCancel and onViewFile and do nothing else.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.items
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.theme.CompositionLocals
import app.ui.base.CustomCancelButton
import app.ui.base.CustomSubmitButton
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem

/**
 * item supplies only the sharer details, and items supplies the list rows.
 */
class ShareCodePreviewContent(
    private val item: ShareInfoViewItem,
    private val items: List<DirectoryListViewItem>,
    private val onCancel: () -> Unit,
    private val onViewFile: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override
    fun invoke() {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Copies titleLarge so that only the color, taken from the app palette, and the
                // 15sp size change.
                Text(
                    text = stringResource(id = R.string.password_sharing),
                    style =
                        MaterialTheme.typography.titleLarge.copy(
                            color = CompositionLocals.LocalAppColors.current.titleColor,
                            fontSize = 15.sp
                        )
                )
            }
            ShareUserInfoView(item)
            // The fixed 200dp height keeps the sheet the same size whatever the item count, and
            // longer lists scroll inside this box.
            Box(
                modifier = Modifier.fillMaxWidth().height(200.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // One row per shared item, drawn by the preview's DirectoryListItem.
                val rows = items
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // No key is given, so rows are identified by their position in the list.
                    items(rows) { DirectoryListItem(it) }
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
            ) {
                // Both buttons have weight 1f, so they split the width left after the 15dp spacer
                // equally.
                CustomCancelButton(true, stringResource(R.string.dialog_cancel), onCancel, modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(15.dp))
                CustomSubmitButton(true, stringResource(R.string.view_file), onViewFile, modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
    }
}
