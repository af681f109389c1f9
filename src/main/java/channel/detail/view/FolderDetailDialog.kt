/*
 * Renders a folder-picking bottom sheet and a list row for one directory entry. FolderDetailDialog
 * drives a ModalBottomSheet from the visible flag: a LaunchedEffect animates the sheet in or out,
 * and the sheet is composed only while its state reports it visible. Its contents, the directory
 * stack tags and the folder list with their callbacks, are handed to FolderDetailSheetContent.
 * DetailDirectoryFolderListItem shows a thumbnail, the name and a size and time line, takes clicks
 * only for directories and dims every other entry with an overlay.
 */
package channel.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.nav.base.CommonUtils
import app.theme.LocalAppColors

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.launch

@Composable
fun DetailDirectoryFolderListItem(modifier: Modifier, item: DirectoryListViewItem, onFolderClick: ((DirectoryListViewItem) -> Unit)?, onItemClick: () -> Unit) {
    val appColors = LocalAppColors.current
    val fileSize = CommonUtils.formatBytes(item.fileSize)
    // Date(long) reads updateTime as epoch milliseconds; any formatting exception yields an empty
    // string, so the metadata line still renders with a blank time.
    val fileUpdateTime = try {
        val sdf = SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault())
        sdf.format(java.util.Date(item.updateTime))
    } catch (_: Exception) {
        ""
    }
    // 判断当前项是否为文件夹
    val isFolder = item.isDirectory

    // The outer Box builds its own Modifier, so the click area spans the whole padded width, while
    // the caller's modifier only shapes the inner Row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp)
            .then(
                if (isFolder) {
                    // 如果是文件夹，则启用点击事件
                    Modifier.clickable { onItemClick() }
                } else {
                    // 如果不是文件夹，则不添加 clickable 修饰符
                    Modifier
                }
            )
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DetailShowVideoTimeView(
                Modifier
                    .width(90.dp)
                    .height(55.dp)
                    .aspectRatio(1.7254902f),
                item
            )
            Spacer(modifier = Modifier.width(8.dp))
            // 使用 Column 将文件名和第二行排列
            Column(
                modifier = Modifier.weight(1f)
            ) {

                Text(
                    text = item.fileName,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(color = appColors.textColor),
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(15.dp))
                // 第二行：显示文件大小、更新时间和打开方式
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DetailDirectoryListRowText(fileSize, appColors)
                    DetailDirectoryListRowText("·",appColors)
                    DetailDirectoryListRowText(fileUpdateTime,appColors)
                    Spacer(modifier = Modifier.width(5.dp))
                    DetailDirectoryListRowText(stringResource(R.string.directory_open_type_android), appColors)
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Drawn after the Row and sized with matchParentSize, the overlay covers the whole entry
        // without changing its measured size, marking entries that take no clicks.
        if (item.isDirectory.not()) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(appColors.overlayColor.copy(alpha = 0.5f))
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FolderDetailDialog(
    modifier: Modifier,
    UpdateCreateFolderDialogVisible: (Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    OnDirectoryStackClick: (Int) -> Unit,
    OnItemFolderSelectClick: () -> Unit,
    OnItemFolderClick: (DirectoryListViewItem) -> Unit,
    visible: Boolean,
    folders: List<DirectoryListViewItem>?,
    tags: List<DirectoryStackViewItem>?
) {
    // Starts at -1 and is set back to -1 each time the sheet is dismissed.
    val lastClickedPosition = remember { mutableIntStateOf(-1) }
    val appColors = LocalAppColors.current
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes show() go straight to the fully expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // 根据 visible 参数控制 ModalBottomSheet 的显示
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // 只有当 ModalBottomSheet 可见时才显示
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    sheetState.hide()
                    lastClickedPosition.intValue = -1
                    onDismissRequest()
                }
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(8.dp),
            containerColor = appColors.sheetContainerColor,
            dragHandle = {}
        ) {
            // 显示底部弹窗内容
            with(FolderDetailSheetContent(
                modifier = modifier,
                onDismiss = UpdateCreateFolderDialogVisible,
                tags = tags ?: emptyList(),
                onTagSelected = OnDirectoryStackClick,
                onConfirm = OnItemFolderSelectClick,
                folders = folders ?: emptyList(),
                onFolderClick = OnItemFolderClick
            )) { Content() }
        }
    }
}
