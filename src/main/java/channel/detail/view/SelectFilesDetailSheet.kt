package channel.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.theme.CompositionLocals.LocalColor
import app.ui.helpers.ModifierHelpers.verticalSpacer
import app.ui.base.ListEmptyView
import app.ui.base.CustomSubmitButton
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Sheet body of the file picker: the entries of the folder shown ([files]); a folder opens on a
 * tap ([onRemove] gets it), a file is ticked or unticked ([onDirectoryAction]). The confirm button
 * needs at least one picked file ([selectedFiles]). [onFileClick] and [directories] are kept for
 * the callers' argument order.
 */
internal class SelectFilesDetailSheet(
    private val modifier: Modifier,
    private val files: List<DirectoryListViewItem>,
    private val onFileClick: (Int) -> Unit,
    private val selectedFiles: List<DirectoryListViewItem>,
    private val onConfirm: () -> Unit,
    private val directories: List<DirectoryListViewItem>,
    private val onDirectoryAction: (DirectoryListViewItem, Boolean) -> Unit,
    private val onRemove: (DirectoryListViewItem) -> Unit,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // Reading current here makes the sheet recompose when the provided color set changes.
        val colors = LocalColor.current

        Column(
            modifier = modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Handle
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .size(width = 40.dp, height = 4.dp)
                    .background(color = Color.Gray, shape = CircleShape)
            )

            verticalSpacer(dpValue = 9f, modifier = Modifier)

            Text(
                text = stringResource(R.string.select_files),
                modifier = Modifier.padding(vertical = 0.dp, horizontal = 15.dp),
                color = colors.p1,
                fontSize = 16.sp
            )

            verticalSpacer(dpValue = 13f, modifier = Modifier)

            // List content
            Box(
                modifier = Modifier.fillMaxHeight(fraction = 0.7f),
                contentAlignment = Alignment.TopStart
            ) {
                // The 96 dp bottom padding adds scroll room after the last row.
                LazyColumn(contentPadding = PaddingValues(bottom = 96.dp)) {
                    items(files) { item ->
                        DetailDirectoryListItem(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                            item = item,
                            onCheckedChange = { checked -> onDirectoryAction(item, checked) },
                            onClick = { if (item.isDirectory) onRemove(item) },
                            selectable = !item.isDirectory,
                        )
                    }
                }

                // The empty view is drawn in the same box, over the list.
                if (files.isEmpty()) {
                    ListEmptyView()
                }
            }

            // This follows selectedFiles, so confirming stays disabled until something is chosen.
            CustomSubmitButton(
                enabled = selectedFiles.isNotEmpty(),
                text = stringResource(R.string.dialog_confirm),
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 13.dp),
            )
        }
    }
}
