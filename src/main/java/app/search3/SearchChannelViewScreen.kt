package app.search3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.ui.compose.AppUtils
import app.search2.CreateNewDirectory
import app.search2.DeleteChannelFiles
import app.search2.HideSort
import app.search2.JoinSaveFile
import app.search2.OnDirectoryStackClick
import app.search2.OnItemFolderClick
import app.search2.OnItemFolderSelectClick
import app.search2.OnItemSelectedFilesChange
import app.search2.OnMoveConfirm
import app.search2.OnOperationAddClick
import app.search2.OnOperationClick
import app.search2.OnOperationCreateFolderConfirm
import app.search2.OnOperationRenameConfirm
import app.search2.OnTopCloseClick
import app.search2.OnTopSelectAllClick
import app.search2.SearchViewModel
import app.search2.SelectFilesClick
import app.search2.SelectFilesMove
import app.search2.SelectFolderClick
import app.search2.SortSelect
import app.search2.UpdateCreateFolderDialogVisible
import app.search2.UpdateOperationAddDialogVisible
import app.search2.UpdatePageDeleteDialogVisible
import app.search2.UpdateRenameFileDialogVisible
import app.sheet.DirectoryOperationDialogTop
import app.sheet.RenameFileDialog
import activities.channel.dialog.ChannelItemTalkDialog
import channel.detail.view.DetailChannelOperationDialog
import channel.detail.view.DetailChannelDirectoryAddDialog
import channel.detail.view.FolderDetailDialog
import channel.detail.view.SaveFileBottomDialog
import folder.AppContextHolder

import com.cloud.sophon.android.android.R

/**
 * Every dialog below is always composed. Each one's visibility comes only from its own state
 * flag, and every user action goes back to the ViewModel as an intent instead of changing state
 * here.
 */
@Composable
fun SearchChannelViewScreen(viewModel: SearchViewModel,modifier: Modifier) {
    // Reading through the delegate ties this composable to the state, so a change to the state
    // recomposes every dialog below.
    val uiState by viewModel.state.collectAsState()
    // ✅ 控制 TopAppBar 显示
    val showTopBar = uiState.isShowDirectoryOperationDialogTop || uiState.isShowFileSave
    // The top bar is shown while either the operation dialog or the save sheet is open. Its count
    // is the number of selected directory items, which is 0 when nothing is picked.
    DirectoryOperationDialogTop(
        Modifier
            .fillMaxWidth(),
        visible = showTopBar,
        selectedCount = uiState.selectDirectoryItems.size,
        onClose = remember(viewModel) { { viewModel.handleSearchIntent(OnTopCloseClick.INSTANCE) } },
        onSelectAll = remember(viewModel) { { viewModel.handleSearchIntent(OnTopSelectAllClick()) } },
    )

    // ✅ 选中文件
    // The grid reports the label of the operation clicked.
    DetailChannelOperationDialog(
        visible = uiState.isShowDirectoryOperationDialogTop,
        operationList = uiState.operationList,
        modifier = modifier,
    ) { labelResId ->
        uiState.operationList.firstOrNull { it.labelResId == labelResId }?.let {
            viewModel.handleSearchIntent(OnOperationClick(it.operationType, uiState.selectDirectoryItems))
        }
    }
    // ✅对话框：重命名
    RenameFileDialog(
        visibility = uiState.isShowRenameFileDialog,
        currentRenamingFileName = uiState.renameFileDialogInitValue,
        onConfirm = remember(viewModel) { { name -> viewModel.handleSearchIntent(OnOperationRenameConfirm(name)) } },
        onCancel = remember(viewModel) { { viewModel.handleSearchIntent(UpdateRenameFileDialogVisible()) } },
    )

    // ✅对话框：删除
    // Confirming deletes first, then hides the dialog.
    AppUtils.showChannelCustomDialog(
        uiState.isShowDeleteFileDialog,
        stringResource(R.string.delete_channel_files),
        stringResource(R.string.dialog_delete),
        Color.Red,
        stringResource(R.string.delete_account_cancel),
        remember(viewModel) {
            {
                viewModel.handleSearchIntent(DeleteChannelFiles.INSTANCE)
                viewModel.handleSearchIntent(UpdatePageDeleteDialogVisible())
            }
        },
        remember(viewModel) { { viewModel.handleSearchIntent(UpdatePageDeleteDialogVisible()) } },
    )
    // The add menu reports the position of the option picked.
    DetailChannelDirectoryAddDialog(
        visible = uiState.isShowDirectoryAddDialog,
        operationAddList = uiState.operationAddList,
        onItemSelected = { index ->
            uiState.operationAddList.getOrNull(index)?.let { viewModel.handleSearchIntent(OnOperationAddClick().apply { item = it }) }
        },
        onDismiss = remember(viewModel) { { viewModel.handleSearchIntent(UpdateOperationAddDialogVisible()) } },
    )
    // The sort dialog sorts by the option picked, with its label as the shown sort, and closes.
    ChannelItemTalkDialog(
        visible = uiState.isShowTalk,
        onActionClick = { item, label ->
            if (item != null) {
                viewModel.handleSearchIntent(SortSelect(item.labelResId, label ?: ""))
            }
            viewModel.handleSearchIntent(HideSort.INSTANCE)
        },
        onDismissRequest = remember(viewModel) { { viewModel.handleSearchIntent(HideSort.INSTANCE) } },
        list = uiState.showDialogList,
        actionId = uiState.selectSort
    )
    // The folder picker: a tap opens a folder, the path above it goes back up, and confirming
    // picks the folder listed.
    FolderDetailDialog(
        modifier = modifier,
        UpdateCreateFolderDialogVisible = remember(viewModel) { { _: Boolean -> viewModel.handleSearchIntent(CreateNewDirectory.INSTANCE) } },
        onDismissRequest = remember(viewModel) { { viewModel.handleSearchIntent(SelectFolderClick()) } },
        OnDirectoryStackClick = { index ->
            uiState.directoryFolderStack.getOrNull(index)?.let { viewModel.handleSearchIntent(OnDirectoryStackClick(it)) }
        },
        OnItemFolderSelectClick = remember(viewModel) { { viewModel.handleSearchIntent(OnItemFolderSelectClick.INSTANCE) } },
        OnItemFolderClick = remember(viewModel) { { item -> viewModel.handleSearchIntent(OnItemFolderClick(item)) } },
        visible = uiState.isShowFold,
        folders = uiState.directoryFolderItems,
        tags = uiState.directoryFolderStack
    )
    // The file picker and the folder dialog share directoryFolderItems and directoryFolderStack,
    // so both list the same folder level.
    app.core.base.CommonUtils.showSelectFilesDialog(
        isBottomSheet = uiState.isSelectFiles,
        modifier = modifier,
        onDismissRequest = remember(viewModel) { { viewModel.handleSearchIntent(SelectFilesClick()) } },
        recentFiles = null,
        allFiles = uiState.directoryFolderItems,
        loadAllFiles = uiState.selectDirectoryFilesItems,
        OnDirectoryStackClick = { index ->
            uiState.directoryFolderStack.getOrNull(index)?.let { viewModel.handleSearchIntent(OnDirectoryStackClick(it)) }
        },
        OnItemSelectedFilesChange = remember(viewModel) { { item, selected -> viewModel.handleSearchIntent(OnItemSelectedFilesChange(item, selected)) } },
        OnItemFolderClick = remember(viewModel) { { item -> viewModel.handleSearchIntent(OnItemFolderClick(item)) } },
        OnItemFolderSelectClick = remember(viewModel) { { viewModel.handleSearchIntent(OnItemFolderSelectClick.INSTANCE) } },
    )
    // ✅通知添加文件夹
    AppContextHolder.CreateFolderDialog(
        isShowCreateFolderDialog = uiState.isShowCreateFolderDialog,
        createFolderDialogInitValue = uiState.createFolderDialogInitValue,
        onValueChange = remember(viewModel) { { name -> viewModel.handleSearchIntent(OnOperationCreateFolderConfirm(name)) } },
        onDismiss = remember(viewModel) { { viewModel.handleSearchIntent(UpdateCreateFolderDialogVisible(false)) } }
    )
    //移动文件选择
    // Move: the channel's folders, opened by a tap or through the path above them; confirming
    // moves the selection into the folder listed.
    FolderDetailDialog(
        modifier = modifier,
        UpdateCreateFolderDialogVisible = remember(viewModel) { { _: Boolean -> viewModel.handleSearchIntent(CreateNewDirectory.INSTANCE) } },
        onDismissRequest = remember(viewModel) { { viewModel.handleSearchIntent(SelectFilesMove()) } },
        OnDirectoryStackClick = { index ->
            uiState.directoryFolderStack.getOrNull(index)?.let { viewModel.handleSearchIntent(OnDirectoryStackClick(it)) }
        },
        OnItemFolderSelectClick = remember(viewModel) { { viewModel.handleSearchIntent(OnMoveConfirm.INSTANCE) } },
        OnItemFolderClick = remember(viewModel) { { item -> viewModel.handleSearchIntent(OnItemFolderClick(item)) } },
        visible = uiState.isSelectFilesMove,
        folders = uiState.directoryFolderItems,
        tags = uiState.directoryFolderStack
    )
    // ✅ 渲染 SaveFileBottomDialog
        SaveFileBottomDialog(
            JoinSaveFile = remember(viewModel) { { viewModel.handleSearchIntent(JoinSaveFile.INSTANCE) } },
            isVisible = uiState.isShowFileSave,
        )
}
