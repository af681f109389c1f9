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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.theme.CompositionLocals.LocalColor
import app.ui.helpers.ModifierHelpers.paddedFillWidth
import app.ui.helpers.ModifierHelpers.verticalSpacer
import app.directory.ui.DirectoryStackViews
import app.ui.base.ListEmptyView
import app.ui.base.CustomSubmitButton
import unnamed.InvokeThenUnit
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Sheet body that lists files and directories; the confirm button needs at least one selected
 * file.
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
) :
    ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val alias = LocalColor
        // Reading current here makes the sheet recompose when the provided color set changes.
        val colors = alias.current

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


            DirectoryStackViews.DirectoryStackListView(
                items = files,
                onItemClick = remember(onFileClick) { CallbackAdapter(onFileClick) },
            )


            verticalSpacer(dpValue = 13f, modifier = Modifier)

            // List content
            Box(
                modifier = Modifier.fillMaxHeight(fraction = 0.7f),
                contentAlignment = Alignment.TopStart
            ) {
                // The 96 dp bottom padding adds scroll room after the last directory row.
                LazyColumn(
                    contentPadding = PaddingValues(bottom = 96.dp),
                    content = remember(directories, onDirectoryAction, onRemove) {
                        ListSection(
                            items = directories,
                            onItemClick = onDirectoryAction,
                            onRemove = onRemove
                        )
                    },
                )

                // The empty view is drawn in the same box, over the list, so both share the 70%
                // height.
                if (directories.isEmpty()) {
                    ListEmptyView()
                }

            }

            // This follows selectedFiles, not files, so confirming stays disabled until something
            // is chosen even when files is not empty.
            val enabled = selectedFiles.isNotEmpty()
            CustomSubmitButton(
                enabled = enabled,
                text = stringResource(R.string.dialog_confirm),
                onClick = remember(onConfirm) { InvokeThenUnit(onConfirm) },
                modifier = Modifier
                    .fillMaxWidth()
                    .paddedFillWidth(dp = 13f),
            )


        }
    }
}
