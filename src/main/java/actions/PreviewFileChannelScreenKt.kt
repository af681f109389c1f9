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
import app.dao.SwitchLambda
import app.channel.ChannelCallbackHandler
import app.theme.localValue
import app.lifecycle.LifecycleOwnerLocalKey
import com.cloud.sophon.android.android.R

/**
 * Stacks the web view, the top control bar and the dialogs in one Box, so later children are drawn
 * over earlier ones.
 */
@Composable
fun FilePreviewScreen(modifier: Modifier, viewModel: PreviewViewModel) {
    // Preview state is unwrapped by delegation, while the detail state is kept as a State and read
    // through value; both reads still trigger recomposition on change.
    val uiState by viewModel.previewState.collectAsState()

    val colors = localValue.current
    val channelState = viewModel.detailState.collectAsState()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val contentUrl = uiState.url

            val lifecycle = LifecycleOwnerLocalKey.localLifecycleOwner.current.lifecycle
            // The web view fills the whole column and is handed the current lifecycle owner's
            // lifecycle, so it can follow stop and resume.
            BaseWebView(
                contentUrl,
                Modifier.fillMaxSize().align(Alignment.CenterHorizontally),
                fixWebviewZoom = true,
                DispatchAction(viewModel, 2),
                onBackPressHandler = DispatchValueAction(viewModel, 0),
                onStopResumeHandler = SwitchLambda(4, viewModel, channelState),
                lifecycle = lifecycle
            )
        }
        // The bar slides in from fully above its own height (offset equals minus its height), and
        // fades, both over 300 ms, and leaves the same way.
        val controlVisibility = uiState.isControlVisible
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
            FilePreviewContent(channelState.value, colors)
        }

        // The dialogs below are always composed; only their visibility flags from the detail state
        // decide whether they show.
        val renameDialogVisibility = channelState.value.isShowRenameFileDialog
        val currentRenamingFileName = channelState.value.renameFileDialogInitValue
        RenameFileDialog(
            visibility = renameDialogVisibility,
            currentRenamingFileName = currentRenamingFileName,
            onCancel = DispatchValueAction(viewModel, 1),
            onConfirm = DispatchAction(viewModel, 4)
        )

        val moreDialogVisibility = channelState.value.isShowTalk
        ChannelItemTalkDialog(
            visibility = moreDialogVisibility,
            onDismiss = ChannelCallbackHandler(viewModel, 9),
            onDialogItemClick = DispatchAction(viewModel, 0),
            items = channelState.value.showDialogList
        )

        val deleteDialogVisibility = channelState.value.isShowDeleteFileDialog
        // These strings are resolved on every composition, even while the delete dialog is hidden.
        val title = stringResource(R.string.delete_channel_files)
        val cancelMessage = stringResource(R.string.delete_account_cancel)
        val confirmMessage = stringResource(R.string.dialog_delete)
        AppUtils.showChannelCustomDialog(
            visibility = deleteDialogVisibility,
            title = title,
            confirmMessage = confirmMessage,
            confirmMessageColor = Color.Red,
            cancelMessage = cancelMessage,
            onCancel = DispatchAction(viewModel, 1),
            onConfirm = DispatchAction(viewModel, 3)
        )


        // Composed last, so it sits above the web view, the bar and the dialogs.
        DirectoryOperationScreen(viewModel)
    }
}

/**
 * Entry composable; fills the whole screen.
 */
@Composable
fun PreviewFileChannelScreen(
    viewModel: PreviewViewModel
) {
    FilePreviewScreen(Modifier.fillMaxSize(), viewModel)
}
