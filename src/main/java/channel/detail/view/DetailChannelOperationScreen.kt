package channel.detail.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DriveFileMove
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.channel.detail.DirectoryViewModel
import app.sheet.DirectoryOperationDialogTop
import app.sheet.RenameFileDialog
import app.theme.AppColors
import app.host.LocalOperationController
import app.ui.widgets.clickable
import app.core.base.CommonUtils
import app.select.commonSelectFilesDialog
import app.ui.compose.AppUtils
import activities.channel.dialog.ChannelItemTalkDialog
import datastore.RenameChannelDialog
import com.cloud.sophon.android.android.R

@Composable
fun DetailChannelOperationScreen(
    viewModel: DirectoryViewModel,
    modifier: Modifier
) {
    // Every field below is read through state.value, so any uiState emission recomposes this whole
    // screen.
    val state = viewModel.uiState.collectAsState()
    // The top bar also shows while a file save is pending, while the operation list below follows
    // only isShowDirectoryOperationDialogTop. selectCount is the list size, not the count of
    // isSelected entries that the bottom bar uses.
    DirectoryOperationDialogTop(modifier = Modifier.fillMaxWidth(),
        isShowDirectoryOperationDialogTop = state.value.isShowDirectoryOperationDialogTop || state.value.isShowFileSave,
        selectCount = state.value.selectDirectoryItems.size,
        onRefresh = remember(viewModel) {{viewModel.handleEvent(ChannelDetailEvent.RefreshDirectory)} },
        dismiss = remember(viewModel) {{viewModel.handleEvent(ChannelDetailEvent.DismissDirectoryOperation)}  })
    // Each callback passes its arguments unchanged into a matching view-model event.
    OperationDialog(state.value.isShowDirectoryOperationDialogTop, state.value.operationList ,modifier ){ item ->
        SimpleView.commonOperationEvent(CommonOperationDialogEvent(item.event, item.title),{ toast ->
            viewModel.handleEvent(ChannelDetailEvent.Toast(toast))
        },{ any ->
            viewModel.handleEvent(ChannelDetailEvent.ShowTextDialog(any))
        },{ loadingViewModel , showLoading ->
            viewModel.handleEvent(TransmissionEvent.ShowLoading(loadingViewModel, showLoading))
        },{ data, isDownload ->
            viewModel.handleEvent(SelectFilesEvent.ShowStorageDialog(data,isDownload))
        },{ event, finish ->
            viewModel.handleEvent(TransmissionEvent.HandleEvent(event, finish))
        },{ url ->
            viewModel.handleEvent(ChannelDetailEvent.StartOtherApp(url))
        })
    }
    // remember(viewModel) keeps the same callback instance across recompositions and replaces it
    // only when a different view model is passed.
    RenameFileDialog(
        state.value.isShowRenameFileDialog, state.value.renameFileDialogInitValue, remember(viewModel) {
            { name ->
                viewModel.handleEvent(ChannelDetailEvent.ReNameFile(name))
            }
        }, remember(viewModel) {{ viewModel.handleEvent(ChannelDetailEvent.DismissDialog) } }
    )

    AppUtils.showChannelCustomDialog(
        isShowDeleteFileDialog = state.value.isShowDeleteFileDialog,
        title = stringResource(R.string.delete_channel_files),
        deleteButtonText = stringResource(R.string.dialog_delete),
        deleteButtonColor = Color.Red,
        cancelButtonText = stringResource(R.string.delete_account_cancel),
        onDelete = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.DeleteFile)
        } },
        onDismiss = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.DismissDialog)
        } }
    )

    DirectoryAddDialog(
        addDirectory = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.CreatedFolder(it))
        } },
        dismiss = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.DismissDirectoryAddDialog)
        } },
        operationList = state.value.operationAddList,
        isShowDirectoryAddDialog = state.value.isShowDirectoryAddDialog,
    )

    ChannelItemTalkDialog(
        isShowChannelItemTalkDialog = state.value.isShowTalk,
        toggleChecked = remember(viewModel) {{ item, checked ->
            viewModel.handleEvent(ChannelDetailEvent.ChangeDialog(item))
            // ChangeDialog is always dispatched before the follow-up event. A checked item leads
            // to EditTalkOrSort, and an unchecked one leads to SortChannel.
            if (checked) viewModel.handleEvent(ChannelDetailEvent.EditTalkOrSort)
            else viewModel.handleEvent(ChannelDetailEvent.SortChannel)
       } },
        dismiss = remember(viewModel) {{ viewModel.handleEvent(ChannelDetailEvent.DismissDialog) } },
        showDialogList = state.value.showDialogList,
        onAdminClick = state.value.selectSort
    )

    // Here front dismisses and back sends Search. onRefresh passes its argument to OpenRoot,
    // whereas the select and move dialogs below send OpenRoot with no argument.
    FolderDetailDialog(
        modifier = modifier,
        toOpenFolder = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.ToOpenFolder(it))
        } },
        front = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.DismissDialog)
        } },
        back = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.Search(it))
        } },
        onShowCreateDirectoryDialog = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.ShowCreateFolderDialog)
        } },
        onRefresh = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.OpenRoot(it))
        } },
        isShowFold = state.value.isShowFold,
        directoryFolderItems = state.value.directoryFolderItems,
        directoryFolderStack = state.value.directoryFolderStack
    )

    // This dialog shares directoryFolderItems and directoryFolderStack with the folder and move
    // dialogs, so ToOpenFolder from any of them changes the listing all three show.
    commonSelectFilesDialog(
        modifier = modifier,
        dismiss = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.DismissDialog)
        } },
        toOpenDirectory = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.ToOpenFolder(it))
        } },
        isSelectFiles = state.value.isSelectFiles,
        list = state.value.directoryFolderItems,
        listState = state.value.selectDirectoryFilesItems,
        directoryFolderStack = state.value.directoryFolderStack,
        updateSelectState = remember(viewModel) {{ item, selected ->
            viewModel.handleEvent(ChannelDetailEvent.UpdateSelectState(item, selected))
        } },
        deselectDirectory = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.SelectDirectory(it))
        } },
        onRefresh = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.OpenRoot)
        } },
    )
    // Confirming sends CreatingTheChannel with the entered title. As in every dialog here,
    // dismissing sends the shared DismissDialog event.
    RenameChannelDialog(
        state.value.isShowCreateFolderDialog, state.value.createFolderDialogInitValue, remember(viewModel) {
            {title ->
                viewModel.handleEvent(ChannelDetailEvent.CreatingTheChannel(title))
            }
        }, remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.DismissDialog)
        } }
    )
   CommonUtils.SelectFilesMoveDialog(
        modifier = modifier,
        dismiss = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.DismissDialog)
        } },
        isSelectMove = state.value.isSelectFilesMove,
        list = state.value.directoryFolderItems,
        directoryFolderStack = state.value.directoryFolderStack,
        selectDirectoryItems = state.value.selectDirectoryItems,
        toOpenDirectory = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.ToOpenFolder(it))
        } },
        toDoneDirectory = remember(viewModel) {{ item, target ->
            viewModel.handleEvent(ChannelDetailEvent.MoveTheDirectory(item, target))
        } },
        deselectDirectory = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.SelectDirectory(it))
        } },
        onShowCreateDirectoryDialog = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.ShowCreateFolderDialog)
        } },
        onRefresh = remember(viewModel) {{
            viewModel.handleEvent(ChannelDetailEvent.OpenRoot)
        } },
    )
    // Hidden while a file save is pending for a channel the user is already in
    if (state.value.channelInfo?.isOwner() == 0
        && !(!state.value.isShowFileSave && state.value.channelInfo?.isInChannel() == true)) {
        // This point is reached only when isOwner() returns 0 and either a file save is showing or
        // isInChannel() is not true. A null channelInfo fails the first check and hides the bar.
        val operationController = LocalOperationController.current
        val selectedCount = state.value.selectDirectoryItems.count { it.isSelected }
        // This is true only when every entry in directoryItems is selected. For example, 3
        // selected of 3 is true and 2 of 3 is false. The size guard keeps 0 of 0 from counting as
        // all selected.
        val canZip = selectedCount == state.value.directoryItems.size
                && state.value.directoryItems.size > 0
        // This gates the four selection buttons on the left. The pack, trash and transmission
        // buttons ignore it.
        val noneSelected = selectedCount == 0

        // visible is fixed to true, so the enter slide plays when the bar first appears. When the
        // outer condition turns false, the bar is removed along with this block rather than
        // animated out.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // 底部固定（只用一个）
            AnimatedVisibility(
                visible = true,
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().clickable {  },
                enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
            ) {
                // This holds the same value as selectedCount and is shown in the capsule.
                val count = state.value.selectDirectoryItems.count { it.isSelected }
                // This is read once per composition from the operation controller. It controls
                // only the three buttons after the spacer.
                val downloadQueueEnabled = operationController.downloadQueueEnabled
                // The caller's modifier is extended here. The background comes before the
                // paddings, so the gradient also covers the navigation-bar inset. The extra bottom
                // padding is added on top of that inset.
                Row (modifier =
                    // 可选：渐变玻璃遮罩
                    modifier
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, AppColors.Green.copy(alpha = .12f))
                            )
                        )
                        .pointerInput(Unit) { detectTapGestures(onTap = { /* 吞掉点击，禁止穿透 */ }) }
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .padding(bottom = 6.dp), verticalAlignment = Alignment.CenterVertically
                ){

                    GlassButton(
                        pastelIndex = 1,
                        enabled = !noneSelected,
                        onClick = { viewModel.handleEvent(ChannelDetailEvent.OnShowMove(OperationItemEnum.EDIT_SOURCE)) }) {
                        // The tint repeats the enabled condition, so change the two together. The
                        // same pairing holds for every button in this row.
                        IconButtonRe(
                            AppIcon.ic_edit_source,  modifier =
                                Modifier.size(22.dp), if (!noneSelected) AppColors.Dynamic.TextPrimary else AppColors.Dynamic.Disabled)
                    }

                    Spacer(Modifier.width(10.dp))

                    GlassButton(
                        pastelIndex = 0,
                        enabled = !noneSelected,
                        onClick = {
                            viewModel.handleEvent(ChannelDetailEvent.OnShowMove(OperationItemEnum.MOVE_FILE)) }) {
                        // Moving and editing the source both go through OnShowMove, and only the
                        // OperationItemEnum value differs.
                        IconButtonRe(
                            Icons.Rounded.DriveFileMove,
                            modifier = Modifier.size(22.dp), if (!noneSelected) AppColors.Dynamic.TextPrimary else AppColors.Dynamic.Disabled,
                        )
                    }

                    Spacer(Modifier.width(10.dp))

                    GlassButton(
                        pastelIndex = 1,
                        enabled = !noneSelected,
                        onClick = {
                            viewModel.handleEvent(ChannelDetailEvent.OnShowDelete(OperationItemEnum.DELETE_FILE)) }) {
                        // Delete uses OnShowDelete, and share uses ShowFileOperation, so each
                        // action reaches a different handler.
                        IconButtonRe(
                            Icons.Rounded.Delete, modifier =
                                Modifier.size(22.dp), if (!noneSelected) AppColors.Dynamic.TextPrimary else AppColors.Dynamic.Disabled)
                    }

                    Spacer(Modifier.width(10.dp))

                    GlassButton(
                        pastelIndex = 0,
                        enabled = !noneSelected,
                        onClick = {
                            viewModel.handleEvent(ChannelDetailEvent.ShowFileOperation(OperationItemEnum.SHARE_FILE))
                        }) {
                            IconButtonRe(Icons.Rounded.Share, modifier =
                                Modifier.size(22.dp), if (!noneSelected) AppColors.Dynamic.TextPrimary else AppColors.Dynamic.Disabled)
                    }

                    Spacer(Modifier.width(10.dp))

                    // 已选信息胶囊
                    Text(
                        if (!noneSelected) "$count" else stringResource(R.string.none),
                        color = AppColors.Green,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(AppColors.Green.copy(alpha = 0.06f))
                            .border(1.dp, AppColors.Green.copy(alpha = 0.16f), RoundedCornerShape(20.dp))
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    )

                    // The weighted spacer pushes the pack, trash and transmission buttons to the
                    // row's end. Packaging sends canZip, so it still fires when only part of the
                    // list is selected.
                    Spacer(Modifier.weight(1f))

                    // 其他操作按钮：打包 / 回收 / 传输
                    GlassButton(
                        pastelIndex = 1,
                        enabled = downloadQueueEnabled,
                        onClick = { viewModel.handleEvent(ChannelDetailEvent.ConfirmPackaging(canZip)) }) {
                        IconButtonRe(
                            AppIcon.ic_package,  modifier =
                                Modifier.size(22.dp), if (downloadQueueEnabled) AppColors.Dynamic.TextPrimary else AppColors.Dynamic.Disabled)
                    }

                    Spacer(Modifier.width(10.dp))

                    GlassButton(
                        pastelIndex = 1,
                        enabled = downloadQueueEnabled,
                        onClick = { viewModel.handleEvent(ChannelDetailEvent.TrushFile(ChannelDeleteType.Folder)) }) {
                        IconButtonRe(
                            AppIcon.ic_trush_folder,  modifier =
                                Modifier.size(22.dp), if (downloadQueueEnabled) AppColors.Dynamic.TextPrimary else AppColors.Dynamic.Disabled)
                    }

                    Spacer(Modifier.width(10.dp))

                    GlassButton(
                        pastelIndex = 3,
                        enabled = downloadQueueEnabled,
                        onClick = { viewModel.handleEvent(ChannelDetailEvent.ShowTransmission(false)) }) {
                        // ShowTransmission is sent with false from this button.
                        IconButtonRe(Icons.Rounded.ArrowDropDown,  modifier =
                            Modifier.size(22.dp), if (downloadQueueEnabled) AppColors.Dynamic.TextPrimary else AppColors.Dynamic.Disabled)
                    }

                }
            }
        }
    }
}
