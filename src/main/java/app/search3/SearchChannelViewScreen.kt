package app.search3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.ui.compose.AppUtils
import app.search2.DirectoryFolderClickType
import app.search2.SearchEvent
import app.search2.SearchViewModel
import app.sheet.DirectoryOperationDialogTop
import app.sheet.RenameFileDialog
import activities.channel.dialog.ChannelItemTalkDialog
import channel.detail.view.DetailChannelOperations
import channel.detail.view.DirectoryAddDialog
import channel.detail.view.FolderDetailDialog
import channel.detail.view.SaveFileBottomDialog
import folder.AppContextHolder
import state.collectAsUiState

import com.cloud.sophon.android.android.R

/**
 * Every dialog below is always composed. Each one's visibility comes only from its own uiState
 * flag, and every user action goes back to the ViewModel as a SearchEvent instead of changing
 * state here.
 */
@Composable
fun SearchChannelViewScreen(viewModel: SearchViewModel,modifier: Modifier) {
    // Reading through the delegate ties this composable to the state, so a change to uiState21
    // recomposes every dialog below.
    val uiState by viewModel.uiState21.collectAsUiState()
    // ✅ 控制 TopAppBar 显示
    val showTopBar = uiState.isShowDirectoryOperationDialogTop || uiState.isShowFileSave
    // The top bar is shown while either the operation dialog or the save sheet is open. Its count
    // is the number of selected directory items, which is 0 when nothing is picked.
    DirectoryOperationDialogTop(
        Modifier
            .fillMaxWidth(),
        isShowDirectoryOperationDialogTop = showTopBar,
        count = uiState.selectDirectoryItems.size,
        onCancel = { viewModel.onEvent(SearchEvent.DismissDirectoryOperationDialogTop)},
        onConfirm = {
            viewModel.onEvent(SearchEvent.CloseDirectoryEvent)
        },
    )

    // ✅ 选中文件
    DetailChannelOperations.OperationDialog(
        isShowOperationDialog = uiState.isShowDirectoryOperationDialogTop,
        operationList = uiState.operationList,
        modifier = modifier,
        onOperationClick ={ operationItemModel ->
            viewModel.onEvent(SearchEvent.ClickOperationItemModel(operationItemModel))
        }
    )
    // ✅对话框：重命名
    RenameFileDialog(
        isShowRenameFileDialog = uiState.isShowRenameFileDialog,
        renameFileDialogInitValue = uiState.renameFileDialogInitValue,
        onValueChange = { TextFieldValue ->
            viewModel.onEvent(SearchEvent.RenameFileDialogFile(TextFieldValue))
        },
        onConfirmClicked = {
            viewModel.onEvent(SearchEvent.ConfirmRenameFileDialog)
            viewModel.onEvent(SearchEvent.DismissDeleteChannelDialog)
        },
    )

    // ✅对话框：删除
    AppUtils.showChannelCustomDialog(
        isShowCardDialog = uiState.isShowDeleteChannelDialog,
        title = stringResource(R.string.delete_channel_files),
        positiveButtonText = stringResource(R.string.dialog_delete),
        deleteButtonColor = Color.Red,
        negativeButtonText = stringResource(R.string.delete_account_cancel),
        onDismissClicked = { viewModel.onEvent(SearchEvent.DismissDeleteChannelDialog) },
        onConfirmClicked = { viewModel.onEvent(SearchEvent.ConfirmDeleteDialog) },
    )
    DirectoryAddDialog(
        operationAddList = uiState.operationAddList,
        onDismiss = { viewModel.onEvent(SearchEvent.DismissDirectoryAddDialog)},
        onOperationAddClick = { operationAddItemModel ->viewModel.onEvent(SearchEvent.ClickOperationAddItemModel(
            operationAddItemModel
        ))
        },
        isShowOperationDialog = uiState.isShowDirectoryAddDialog
        )
    // The sort dialog forwards only the first argument of the selection callback and ignores the
    // second. The picker and the move dialog below do the same.
    ChannelItemTalkDialog(
        isShowTalk = uiState.isShowTalk,
        onTalkSelected = {sortBy, _ ->viewModel.onEvent(SearchEvent.TalkSingleChoiceSelectedEvent(sortBy))},
        onDismiss = {
            viewModel.onEvent(SearchEvent.DismissTalkDialog)
        },
        showDialogList= uiState.showDialogList,
        selectSort = uiState.selectSort
    )
    // Back always reloads the fixed path "/0" rather than stepping up one entry in
    // directoryFolderStack. A folder item click and a folder selection both load the chosen item's
    // own path.
    FolderDetailDialog(
        modifier = modifier,
        onFolderItemClick = { model -> viewModel.onEvent(SearchEvent.LoadDirectory21Event(model.path))},
        onBack = { viewModel.onEvent(SearchEvent.LoadDirectory21Event("/0"))},
        onFolderSelected = {item ->viewModel.onEvent(SearchEvent.LoadDirectory21Event(item.path))},
        onDismiss = {viewModel.onEvent(SearchEvent.CloseDirectoryFolderEvent)},
        onConfirm = {
            viewModel.onEvent(SearchEvent.ClickOperationItemModelView(DirectoryFolderClickType.CONFIRM))
        },
        isShowFold = uiState.isShowFold,
        directoryFolderItems = uiState.directoryFolderItems,
        directoryFolderStack = uiState.directoryFolderStack
    )
    // The file picker and the folder dialog share directoryFolderItems and directoryFolderStack,
    // so both list the same folder level. Both also confirm with the same CONFIRM click type and
    // dismiss with the same CloseDirectoryFolderEvent.
    picker.CommonUtils.showSelectFilesDialog(
        isSelectFiles = uiState.isSelectFiles,
        modifier = modifier,
        onConfirmSelection = {viewModel.onEvent(SearchEvent.ClickOperationItemModelView(DirectoryFolderClickType.CONFIRM))},
        directoryFolderItems = uiState.directoryFolderItems,
        directoryFolderStack = uiState.directoryFolderStack,
        selectDirectoryFilesItems = uiState.selectDirectoryFilesItems,
        onFilesSelected = {item -> viewModel.onEvent(SearchEvent.OperationItemModelPath(item))},
        onTalkSelected = {sortBy, _ ->viewModel.onEvent(SearchEvent.TalkFoldSingleChoiceSelectedEvent(sortBy))},
        onFolderSelected = {item -> viewModel.onEvent(SearchEvent.LoadDirectory21Event(item.path))},
        onDismiss = {viewModel.onEvent(SearchEvent.CloseDirectoryFolderEvent)},
    )
    // ✅通知添加文件夹
    AppContextHolder.CreateFolderDialog(
        isShowCreateFolderDialog = uiState.isShowCreateFolderDialog,
        createFolderDialogInitValue = uiState.createFolderDialogInitValue,
        onValueChange = { TextFieldValue ->
            viewModel.onEvent(
                SearchEvent.CreateFolderDialogFolderNameFolder(
                    TextFieldValue
                )
            )
        },
        onDismiss = { viewModel.onEvent(SearchEvent.DismissAddDirectoryFolderDialog) }
    )
    //移动文件选择
    app.nav.base.CommonUtils.SelectFilesMoveDialog(
        isSelectFilesMove = uiState.isSelectFilesMove,
        modifier = modifier,
        onDismiss = {viewModel.onEvent(SearchEvent.DisShowMoveDialog)},
        directoryFolderItems = uiState.directoryFolderItems,
        directoryFolderStack = uiState.directoryFolderStack,
        selectDirectoryItems = uiState.selectDirectoryItems,
        onFilesSelected = {item -> viewModel.onEvent(SearchEvent.OperationItemModelPath(item))},
        onTalkSelected = {sortBy, _ ->viewModel.onEvent(SearchEvent.TalkFoldSingleChoiceSelectedEvent(sortBy))},
        onFolderSelected = {item -> viewModel.onEvent(SearchEvent.LoadDirectory11Event(item.path))},
        onMoveConfirm = {
            viewModel.onEvent(SearchEvent.ClickOperationItemModelView(DirectoryFolderClickType.MOVE))
        },
        onMoveCancel = {
            viewModel.onEvent(SearchEvent.DisShowMoveDialog)
        }
    )
    // ✅ 渲染 SaveFileBottomDialog
        SaveFileBottomDialog(
            onDismiss = { viewModel.onEvent(SearchEvent.DismissSaveFilesDialog) },
            isShowFileSave = uiState.isShowFileSave,
        )
}
