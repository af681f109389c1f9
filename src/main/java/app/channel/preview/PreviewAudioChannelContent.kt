/*
 * Lays out the audio channel preview screen as a ScreenLayout holding a full-size Box. The Box
 * stacks the audio player, the rename, talk and delete dialogs, and the directory operation
 * screen. Dialog visibility and contents are read from uiState.value, and every user action goes
 * back through viewModel.handleIntent, so the composable keeps no state of its own. Opening the
 * player list runs ModalSheetShowLambda on the caller's coroutineScope.
 */
package app.channel.preview

import activities.channel.dialog.ChannelItemTalkDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.material.ExperimentalMaterialApi
import app.channel.preview2.DetailChannelBaseModel
import app.baseview.ScreenLayout
import androidx.compose.ui.unit.dp
import app.directory3.DirectoryOperationScreen
import app.sheet.RenameFileDialog
import app.ui.compose.AppUtils
import app.ui.toggle.AudioPlayerCallBack
import app.ui.composables.CustomAudioPlayer
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetState is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PreviewAudioChannelContent(
    viewModel: PreviewViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    uiState: State<DetailChannelBaseModel>,
) {

    // The screen's top bar: back (closes the preview) with the channel back icon.
    ScreenLayout("", { uiState.value.activity?.finish() }, null, iconRes = R.drawable.ic_channel_more_back, iconSize = 28.dp) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // A player-list request launches the sheet opening on coroutineScope, because
        // ModalBottomSheetState.show suspends and cannot run directly inside the callback.
        CustomAudioPlayer(
            viewModel,
            AudioPlayerCallBack(showPlayerListDialog = { visible: Boolean ->
                coroutineScope.launch(block = ModalSheetShowLambda(sheetState, viewModel, visible))
            }),
        )
        // The visibility flag and the initial text both come from the state. Confirm forwards the
        // entered name, and dismiss sends only the visibility update.
        RenameFileDialog(uiState.value.isShowRenameFileDialog, uiState.value.renameFileDialogInitValue,
            {
                        viewModel.handleIntent(OnOperationRenameConfirm(it))
                   },
            {
                viewModel.handleIntent(UpdateRenameFileDialogVisible())
            }
        )
        // A null item is ignored, only the item's labelResId is forwarded, and the callback's
        // second argument is unused.
        ChannelItemTalkDialog(uiState.value.isShowTalk, { item, _ ->
            if (item != null) viewModel.handleIntent(TalkSelect(item.labelResId))
        }, {
            viewModel.handleIntent(HideTalk.INSTANCE)
        }, uiState.value.showDialogList)

        AppUtils.showChannelCustomDialog(
            uiState.value.isShowDeleteFileDialog,
            stringResource(R.string.delete_channel_files),
            stringResource(R.string.dialog_delete),
            Color.Red,
            stringResource(R.string.delete_account_cancel),
            {
                // The delete request is sent before the dialog is hidden.
                viewModel.handleIntent(DeleteChannelFiles.INSTANCE)
                viewModel.handleIntent(UpdatePageDeleteDialogVisible())
            },
            {
                // Cancel sends only the visibility update, so no files are deleted.
                viewModel.handleIntent(UpdatePageDeleteDialogVisible())
            }
        )

        // As the Box's last child, this draws above the player.
        DirectoryOperationScreen(viewModel)
    }
    }



}
