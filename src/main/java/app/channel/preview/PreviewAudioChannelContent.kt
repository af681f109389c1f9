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
import app.callback.ShowSheetCallback
import app.channel.preview2.DetailChannelBaseModel
import app.directory3.DirectoryOperationScreen
import app.sheet.RenameFileDialog
import app.ui.compose.showChannelCustomDialog
import app.ui.composables.CustomAudioPlayer
import com.cloud.sophon.android.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dialog visibility and initial values come only from uiState. Callbacks send intents rather than
 * changing state, so the view model decides when each dialog closes.
 */
@Composable
fun PreviewAudioChannelContent(
    viewModel: PreviewViewModel,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    uiState: State<DetailChannelBaseModel>,
) {

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Launched because show() suspends until the sheet animation ends. The view model hears of
        // it only after that, and not at all if the launch is cancelled.
        CustomAudioPlayer(
            viewModel,
            ShowSheetCallback { visible: Boolean ->
                coroutineScope.launch(block = ModalSheetShowLambda(sheetState, viewModel, visible))
            },
        )
        RenameFileDialog(uiState.value.isShowRenameFileDialog, uiState.value.renameFileDialogInitValue,
            {
                        viewModel.handleIntent(OnOperationRenameConfirm(it))
                   },
            {
                viewModel.handleIntent(OnCloseRenameFileDialog)
            }
        )
        ChannelItemTalkDialog(uiState.value.isShowTalk, { name, _ ->
            viewModel.handleIntent(
                OnSetTalkName(
                    name
                )
            )
        }, {
            viewModel.handleIntent(
                OnShowTalkDialog(false)
            )
        }, uiState.value.showDialogList)

        showChannelCustomDialog(
            uiState.value.isShowDeleteFileDialog,
            stringResource(R.string.delete_channel_files),
            stringResource(R.string.dialog_delete),
            Color.Red,
            stringResource(R.string.delete_account_cancel),
            {
                 viewModel.handleIntent(OnShowCancelDialog(false))
            },
            {
                viewModel.handleIntent(OnShowCancelDialog(false))
            }
        )

        // Last child of the Box, so it draws above the earlier children.
        DirectoryOperationScreen(viewModel)
    }



}
