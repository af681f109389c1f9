/*
 * Draws the file preview screen as one Box: a web view showing the current URL, a control bar that
 * slides in from the top, then rename, action-list and delete dialogs and the directory operation
 * layer. Later children of the Box draw over earlier ones, so the dialogs sit above the web view.
 * Two flows drive it: uiState gives the URL and whether the controls show, and previewState gives
 * the current item and the dialog flags. User input goes back to the view model either through
 * handleIntent or through DispatchAction and PreviewCallback, which pick their action by a number.
 */
package actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.webview.BaseWebView
import app.sheet.RenameFileDialog
import activities.channel.dialog.ChannelItemTalkDialog
import app.ui.compose.AppUtils
import app.directory3.DirectoryOperationScreen
import app.theme.localValue
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.cloud.sophon.android.android.R

@Composable
fun FilePreviewScreen(modifier: Modifier, viewModel: PreviewViewModel) {
    // A delegated read, so any new uiState value recomposes this function.
    val uiState by viewModel.uiState.collectAsState()

    val colors = localValue.current
    // Kept as a State holder rather than delegated, so onPageFinished reads .value only when it
    // runs and gets the item current at that moment.
    val channelState = viewModel.previewState.collectAsState()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The outer modifier is reused here and then centred, so whatever it sets applies to both
        // the Box and this Column.
        Column(
            modifier = modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val contentUrl = uiState.url

            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // The web view fills the whole column and is handed the current lifecycle owner's
            // lifecycle, so it can follow stop and resume.
            // A message from the page (a tap) toggles the controls; a finished page ends loading
            // and records the file as recently viewed.
            BaseWebView(
                url = contentUrl,
                modifier = Modifier.fillMaxSize().align(Alignment.CenterHorizontally),
                enabled = true,
                onMessage = { _, _ -> DispatchAction(viewModel, 2).invoke() },
                onPageFinished = {
                    viewModel.handleIntent(PageFinishedLoading.INSTANCE)
                    channelState.value.currentItem?.let { viewModel.handleIntent(AddToRecentRecord(it)) }
                },
                lifecycle = lifecycle
            )
        }
        val controlVisibility = uiState.isControlVisible
        // Enter and exit each last 300 ms, and the offset is minus the bar's full height. The bar
        // therefore starts and ends just above the top edge while it fades.
        AnimatedVisibility(
            visible = controlVisibility,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            enter = slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { -it }
            ) + fadeIn(animationSpec = tween(300)),
            exit = slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { -it }
            ) + fadeOut(animationSpec = tween(300))
        ) {
            // FilePreviewContent's result is called at once with this AnimatedVisibilityScope, so
            // the content it builds animates with the bar.
            FilePreviewContent(channelState, colors)(this)
        }

        val renameDialogVisibility = channelState.value.isShowRenameFileDialog
        val currentRenamingFileName = channelState.value.renameFileDialogInitValue
        // Visibility and the starting text both come from previewState, so the dialog opens filled
        // with renameFileDialogInitValue.
        RenameFileDialog(
            visibility = renameDialogVisibility,
            currentRenamingFileName = currentRenamingFileName,
            onCancel = { DispatchAction(viewModel, 4).invoke() },
            onConfirm = { PreviewCallback(viewModel, 1).invoke(it) }
        )

        val moreDialogVisibility = channelState.value.isShowTalk
        // Picking an action sends TalkSelect with that item's label resource id, then closes the
        // list with kind 0, the same action used on dismiss. A null item only closes the list.
        ChannelItemTalkDialog(
            visible = moreDialogVisibility,
            onActionClick = { item, _ ->
                item?.let { viewModel.handleIntent(TalkSelect(it.labelResId)) }
                DispatchAction(viewModel, 0).invoke()
            },
            onDismissRequest = { DispatchAction(viewModel, 0).invoke() },
            list = channelState.value.showDialogList
        )

        val deleteDialogVisibility = channelState.value.isShowDeleteFileDialog
        // The strings are resolved here during composition because stringResource is composable
        // and cannot be called from the click lambdas.
        val title = stringResource(R.string.delete_channel_files)
        val cancelMessage = stringResource(R.string.delete_account_cancel)
        val confirmMessage = stringResource(R.string.dialog_delete)
        // Confirm deletes the files and hides the dialog (kind 1); cancel only hides it (kind 3).
        // The dialog labels its confirm button with subMessage and its cancel button with confirmText.
        AppUtils.showChannelCustomDialog(
            show = deleteDialogVisibility,
            message = title,
            subMessage = confirmMessage,
            color = Color.Red,
            confirmText = cancelMessage,
            onConfirm = { DispatchAction(viewModel, 1).invoke() },
            onCancel = { DispatchAction(viewModel, 3).invoke() }
        )


        // Drawn last in the Box, so it lies above every other child.
        DirectoryOperationScreen(viewModel)
    }
}

/**
 * Entry point that fills all available space and hands the view model on unchanged.
 */
@Composable
fun PreviewFileChannelScreen(
    viewModel: PreviewViewModel
) {
    FilePreviewScreen(Modifier.fillMaxSize(), viewModel)
}
