/*
 * Builds a folder-picker sheet body. From top to bottom it shows a header, the current directory
 * path, a scrollable folder list with an empty-state overlay, and a confirm button. All state
 * lives with the caller: this class only forwards taps through its callbacks and redraws whatever
 * tags and folders it is given. Content must run inside a ColumnScope, and Header relies on that
 * scope to align the drag bar and the icon.
 */
package channel.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import app.theme.LocalCustomColors
import app.ui.base.CustomSubmitButton
import app.ui.base.ListEmptyView
import app.directory.ui.DirectoryStackListView
import app.ui.compose.customClickable
import com.cloud.sophon.android.android.R

/**
 * tags is the directory path shown as a breadcrumb, and folders holds the entries listed below it.
 */
class FolderDetailSheetContent(
    private val modifier: Modifier,
    private val onDismiss: (Boolean) -> Unit,
    private val tags: List<DirectoryStackViewItem>,
    private val onTagSelected: (Int) -> Unit,
    private val onConfirm: () -> Unit,
    private val folders: List<DirectoryListViewItem>,
    private val onFolderClick: (DirectoryListViewItem) -> Unit
) {

    @Composable
    fun ColumnScope.Content() {
        // These theme colors are used only for the title text; the sheet background is fixed to
        // white below.
        val colors = LocalCustomColors.current;
        // The background is applied before the padding, so the 16dp vertical padding is painted
        // white as well.
        val contentModifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(vertical = 16.dp)

        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header's align calls act on this inner Column, not on the caller's ColumnScope.
            Header(colors, onDismiss)
            // 标签
            Spacer(modifier = Modifier.height(13.dp))
            // A tap on the path reports the position of the folder tapped.
            DirectoryStackListView(
                list = tags,
                onItemClick = { onTagSelected(tags.indexOf(it)) }
            )
            // onTagSelected gets indexOf, which yields the first equal entry, so duplicate tags
            // all report the first position.
            Spacer(modifier = Modifier.height(13.dp))

            // The list area takes 70% of the maximum height this Column allows, which leaves room
            // below it for the confirm button.
            Box(
                modifier = Modifier
                    .fillMaxHeight(0.7f),
                contentAlignment = Alignment.TopStart
            ) {
                // The 96dp bottom padding lets the last folders scroll clear of anything drawn
                // over the lower edge.
                LazyColumn(
                    contentPadding = PaddingValues(bottom = 96.dp),
                ) {
                    // Both the folder callback and the row click go to onFolderClick with this
                    // item.
                    items(folders) { item ->
                        DetailDirectoryFolderListItem(
                            modifier = Modifier,
                            item = item,
                            onFolderClick = onFolderClick,
                            onItemClick = { onFolderClick(item) })
                    }
                }

                // The Box stacks the empty view on top of the empty LazyColumn instead of
                // replacing it.
                if (folders.isEmpty()) {
                    ListEmptyView()
                }
            }
            // The button is always enabled and onConfirm takes no arguments, so the caller must
            // already hold whatever selection is being confirmed.
            CustomSubmitButton(
                enabled = true,
                text = stringResource(R.string.dialog_confirm),
                onClick = { onConfirm() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 13.dp)
            )
        }
    }

    /**
     * This is a ColumnScope extension so that align can centre the drag bar and push the icon to
     * the end.
     */
    @Composable
    private fun ColumnScope.Header(colors: AppColors, onDismiss: (Boolean) -> Unit) {
        // 拖动条
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(40.dp, 4.dp)
                .background(Color.Gray, CircleShape)
        )
        // 右上角创建文件夹按钮
        Box(
            modifier = Modifier
                .align(Alignment.End)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .customClickable { onDismiss(true) }, contentAlignment = Alignment.TopStart
        ) {
            // The empty contentDescription gives the icon no spoken label.
            Image(
                modifier = Modifier.size(23.dp),
                painter = painterResource(R.drawable.ic_directory_create),
                contentDescription = ""
            );
        }
        // The spacer separates the icon row from the title.
        Spacer(modifier = Modifier.height(9.dp))
        // "选择文件夹" 标题
        Text(
            text = stringResource(R.string.select_folder),
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 0.dp),
            fontSize = 16.sp,
            color = colors.textPrimary
        )
    }
}
