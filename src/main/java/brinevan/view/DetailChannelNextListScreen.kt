/*
 * Draws the overlay layer of a channel folder listing: a selection top bar, a set of dialogs and a
 * floating save button, all driven by one screen model collected from ChannelDirectoryViewModel.
 * Each dialog is shown by its own boolean flag and is fed lists from the same state. Every user
 * callback goes back into the view model as an action through processAction, except rename, which
 * goes through processEvent. The folder picker, file picker and move picker all read
 * directoryFolderItems and directoryFolderStack, so moving inside one of them changes the path the
 * others show. All three open the shared create-folder dialog through showCreateFolderDialog.
 */
package brinevan.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.compose.AppUtils
import app.theme.CompositionLocals
import app.core.base.CommonUtils
import app.ui.widgets.clickable
import app.channel.actions.ChannelDirectoryViewModel
import activities.channel.dialog.ChannelItemTalkDialog
import app.sheet.DirectoryOperationDialogTop
import app.sheet.RenameFileDialog
import channel.detail.view.DetailChannelOperations
import channel.detail.view.DirectoryAddDialog
import channel.detail.view.FolderDetailDialog
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import datastore.AppContextHolder
import filemove.FileMoveDialogs
import uistate.collectUiState

/**
 * 频道频道文件夹详情列表
 */
@Composable
fun DetailChannelNextListScreen(
    viewModel: ChannelDirectoryViewModel,
    modifier: Modifier
) {
    // Collected once for the whole screen. Every dialog below reads state.value, so each new
    // screenModel emission recomposes them all. The delete confirm handler instead reads
    // viewModel.screenModel.value, so it gets the selection as it is at click time.
    val state = viewModel.screenModel.collectUiState()

    // The theme palette is read once at the top of the composable and is used only as the palette
    // of the floating save button further down.
    val appColors = CompositionLocals.localValue.current
    // The top bar shows when either the operation flag or the file-save flag is set, so the save
    // flow keeps the select-all and clear controls without opening the operation sheet. Its count
    // is the full size of selectDirectoryItems, not just the entries marked isSelected.
    DirectoryOperationDialogTop(
        modifier = Modifier.fillMaxWidth(),
        isShowDirectoryOperationDialog = state.value.isShowDirectoryOperationDialogTop || state.value.isShowFileSave,
        fileSelected = state.value.selectDirectoryItems.size,
        onSelectedAll = {
            viewModel.processAction(DirectoryListViewAction.SelectAllFile)
        },
        onNotSelectedAll = {
            viewModel.processAction(DirectoryListViewAction.UnSelectAllFile)
        }
    )

    // 操作弹窗
    DetailChannelOperations.OperationDialog(
        isShow = state.value.isShowDirectoryOperationDialogTop,
        operations = state.value.operationList,
        modifier = modifier,
    ) { item ->
        viewModel.processAction(DirectoryListViewAction.HandleOperation(item))
    }
    // 重命名
    RenameFileDialog(
        isShow = state.value.isShowRenameFileDialog,
        name = state.value.renameFileDialogInitValue,
        onConfirm = { name ->
            viewModel.processEvent(DirectoryListViewEvent.RenameFile(name))
        },
        onDismiss = {
            viewModel.processAction(DirectoryListViewAction.CloseRenameFileDialog)
        }
    )
    // 删除
    AppUtils.showChannelCustomDialog(
        show = state.value.isShowDeleteFileDialog,
        title = stringResource(R.string.delete_channel_files),
        confirm = stringResource(R.string.dialog_delete),
        confirmColor = Color.Red,
        cancel = stringResource(R.string.delete_account_cancel),
        confirmClick = {
            viewModel.processAction(DirectoryListViewAction.Update(viewModel.screenModel.value.selectDirectoryItems))
        },
        cancelClick = {
            viewModel.processAction(DirectoryListViewAction.CloseDeleteFileDialog)
        }
    )

    // 添加按钮
    DirectoryAddDialog(
        isShow = state.value.isShowDirectoryAddDialog,
        addList = state.value.operationAddList,
        onDismiss = {
            viewModel.processAction(DirectoryListViewAction.CloseAddDialog)
        },
        onClick = { item ->
            viewModel.processAction(DirectoryListViewAction.HandleAdd(item))
        }
    )

    // 分享
    ChannelItemTalkDialog(
        isShow = state.value.isShowTalk,
        items = state.value.showDialogList,
        selectSort = state.value.selectSort,
        onClick = { item, _ ->
            viewModel.processAction(DirectoryListViewAction.Talk(item))
        },
        onCancel = {
            viewModel.processAction(DirectoryListViewAction.ClossShare)
        },
    )

    // 目录选择
    FolderDetailDialog(
        modifier = modifier,
        isShow = state.value.isShowFold,
        folderStack = state.value.directoryFolderItems,
        currentPath = state.value.directoryFolderStack,
        onPathClick = { folder ->
            viewModel.processAction(DirectoryListViewAction.ClickBack(folder))
        },
        onNewFolderClick = {
            viewModel.showCreateFolderDialog()

        },
        onBack = { folder ->
            viewModel.processAction(DirectoryListViewAction.ClickBack(folder))
        },
        onDismiss = {
            viewModel.processAction(DirectoryListViewAction.ClossProjectDetail)
        }
    ) { folder ->
        viewModel.processAction(DirectoryListViewAction.ClickDetailItem(folder))
    }

    // 文件选择
    CommonUtils.showSelectFilesDialog(
        isShow = state.value.isSelectFiles,
        modifier = modifier,
        pathBack = {
            viewModel.processAction(DirectoryListViewAction.CloseSelectFile)
        },
        folderStack = state.value.directoryFolderItems,
        currentPath = state.value.directoryFolderStack,
        selectDirectoryItems = state.value.selectDirectoryFilesItems,
        onNewFolderClick = { _ ->
            viewModel.showCreateFolderDialog()
        },
        onBack = { folder ->
            viewModel.processAction(DirectoryListViewAction.ClickDetaiFileItem(folder))
        },
        onSave = {
            viewModel.processAction(DirectoryListViewAction.SaveFile())
        },
        onClick = { folder, _ ->
            viewModel.processAction(DirectoryListViewAction.ClickSelectFileItem(folder))
        }
    )

    // 创建文件夹
    AppContextHolder.CreateFolderDialog(
        show = state.value.isShowCreateFolderDialog,
        name = state.value.createFolderDialogInitValue,
        save = { value ->
            viewModel.processAction(DirectoryListViewAction.CreateFolder(value))
        },
        cancel = {
            viewModel.processAction(DirectoryListViewAction.CloseCreateFolder)
        },
    )

    // 移动文件选择
    FileMoveDialogs.SelectFilesMoveDialog(
        isShow = state.value.isSelectFilesMove,
        modifier = modifier,
        folderStack = state.value.directoryFolderItems,
        currentPath = state.value.directoryFolderStack,
        selectDirectoryItems = state.value.selectDirectoryItems,
        onDismiss = {
            viewModel.processAction(DirectoryListViewAction.ClosseSelectFilesMove)
        },
        onBack = { folder ->

            viewModel.processAction(
                DirectoryListViewAction.ClickDetaiFileItem(
                    DirectoryFileItem(
                        id = folder.fileid,
                        name = folder.fileName,
                        isDirectory = folder.isFolder,
                        isDetailsDirectory = false
                    )
                )
            )
        },
        onClick = { folder, _ ->
            viewModel.processAction(DirectoryListViewAction.ClickSelectFilesMoveItem(folder))
        },
        onCreate = { _ ->
            viewModel.showCreateFolderDialog()
        },
        pathBack = {
            viewModel.processAction(DirectoryListViewAction.CloseInSelectFilesMove)
        },
        onSure = {
            viewModel.processAction(DirectoryListViewAction.ClickGlobalMove)
        }
    )

    // The floating button only appears when channelInfo is present and isOwner is exactly 0. A
    // null isOwner or any other number draws nothing here. The outer null check and the safe call
    // both test the same field, so either one alone would keep the null case out.
    if (state.value.channelInfo != null) {
        // The it declared by this let is the isOwner number, and the comparison on the next line
        // tests that value. Inside count on the following lines, it is shadowed by each directory
        // item instead.
        state.value.channelInfo?.isOwner?.let {
            if (it == 0) {
                // The selected count comes from selectDirectoryItems and is filtered on
                // isSelected, while the total comes from the unfiltered directoryItems list. For
                // example, 5 items with all 5 selected gives isAllSelected true. With 5 items and
                // 3 selected, both flags are false.
                val selectedCount = state.value.selectDirectoryItems.count { it.isSelected }
                val totalCount = state.value.directoryItems.size
                // The totalCount > 0 guard stops an empty folder from counting as fully selected.
                // With 0 items and 0 selected, selectedCount equals totalCount, but isAllSelected
                // stays false while isNothingSelected is true.
                val isAllSelected = totalCount > 0 && selectedCount == totalCount
                // This is true only when no entry in selectDirectoryItems has isSelected set.
                // Unselected entries left in that list do not affect it.
                val isNothingSelected = selectedCount == 0
                // 悬浮按钮
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // visible is fixed to true, so this flag never triggers the slide and fade
                    // transitions. Whether the button exists is decided by the enclosing owner and
                    // null checks, which take the whole block out of composition when they fail.
                    AnimatedVisibility(
                        visible = true,
                        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().clickable { },
                        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
                    ) {

                        // A new AnimatedSaveButton is built each time this lambda recomposes, and
                        // its Content is called inside the with scope. It gets the view model
                        // itself as onClick and the whole collected state holder as uiState, so it
                        // can read fields beyond the two selection flags passed next to them.
                        with(AnimatedSaveButton(
                            palette = appColors,
                            modifier = modifier,
                            onClick = viewModel,
                            isAllSelected = isAllSelected,
                            hasSelection = isNothingSelected,
                            uiState = state,
                        )) { Content() }
                    }
                }
            }
        }
    }
}
