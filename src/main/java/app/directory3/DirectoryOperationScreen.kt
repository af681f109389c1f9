package app.directory3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.sheet.CreateFolderDialog
import app.sheet.DeleteSheet
import app.sheet.DirectoryAddDialog
import app.sheet.DirectoryOperationDialog
import app.sheet.DirectoryOperationDialogTop
import app.sheet.InAppReviewDialog
import app.sheet.RenameFileDialog
import app.sheet.ShareCodePreviewDialog
import app.sheet.ShareSelectExpirationDialog
import app.sheet.SubscriptionBottomDialog
import app.sheet.galteFenDialog
import app.ui.compose.SpaceIsNotEnoughDialog
import app.ui.compose.showSetCompressPasswordDialog
import app.nav.base.InputCheckPwdDialog
import app.core.base.showCopyLinkDialog
import app.channel.ui.JoinChannelOneDialog
import app.ui.base.showLoading
import app.login.CheckLinkDialog
import app.util.confirmationDialog
import com.cloud.sophon.android.android.R

/**
 * Hosts every directory overlay. Each one is driven by a flag in uiState, and every user action
 * goes back through viewModel.dispatchAction, so this function holds no state of its own.
 */
@Composable
fun DirectoryOperationScreen(viewModel: DirectoryViewModel) {
    // Lambdas below that read uiState get the latest emitted state when they run, not the state
    // from when they were built, because each read of the delegated property reads the current
    // value.
    val uiState by viewModel.uiStateFlow.collectAsState()

    // The full-size Box lets the top bar and the operations sheet align to the screen edges.
    // Children are drawn in declaration order, so later entries sit above earlier ones within this
    // Box.
    Box(modifier = Modifier.fillMaxSize()) {
        // TOP BAR multi-select
        DirectoryOperationDialogTop(
            modifier = Modifier.align(Alignment.TopCenter),
            isVisible = uiState.isShowDirectoryOperationDialogTop,
            selectedCount = uiState.selectDirectoryItems.size,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.ShowDirectoryMoreOperateDialog) },
            onConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.ShowDirectoryOptionalDialog) },
        )

        // BOTTOM SHEET operations
        DirectoryOperationDialog(
            isVisible = uiState.isShowDirectoryOperationDialog,
            items = uiState.operationList,
            isShowShareIntroductionPopup = uiState.isShowShareIntroductionPopup,
            modifier = Modifier.align(Alignment.BottomCenter),
            onItemClick = { viewModel.dispatchAction(DirectoryListScreenAction.OnDirectoryOperationItemClick(it, uiState.selectDirectoryItems)) },
        )

        // Rename and create-folder share one dismiss action. Confirm forwards whatever action the
        // dialog builds straight to the view model.
        RenameFileDialog(
            isVisible = uiState.isShowRenameFileDialog,
            initialValue = uiState.renameFileDialogInitValue,
            onConfirm = viewModel::dispatchAction,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnDismissFileNameEditDialog) },
        )

        // This uses the same dismiss action as the rename dialog.
        CreateFolderDialog(
            isVisible = uiState.isShowCreateFolderDialog,
            initialValue = uiState.createFolderDialogInitValue,
            onConfirm = viewModel::dispatchAction,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnDismissFileNameEditDialog) },
        )

        // Unlike the other dialogs, this one is only composed while its flag is set, rather than
        // receiving an isVisible flag.
        if (uiState.isShowDeleteConfirmationDialog) {
            // The count in the message is the current selection size, so with 3 items selected the
            // string is formatted with 3.
            confirmationDialog(
                title = stringResource(R.string.deleting_files),
                message = stringResource(R.string.are_you_sure_you_want_to_delete_the_files, uiState.selectDirectoryItems.size),
                confirmText = stringResource(R.string.dialog_delete),
                confirmButtonDestructive = true,
                onDismissRequest = { viewModel.dispatchAction(DirectoryListScreenAction.OnDismissDeleteConfirmationDialog) },
                onConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.DeleteSelectedFile) },
            )
        }

        // Item and expiration clicks forward dialog-built actions unchanged. Only copy-link,
        // promote and dismiss are mapped to fixed actions here.
        galteFenDialog(
            isVisible = uiState.isShowGalteFenDialog,
            isSharePrivate = uiState.isSharePrivate,
            items = uiState.shareOperationList,
            currentExpirationType = uiState.currentExpirationType,
            showPromoteH5 = uiState.showPromoteH5,
            isPromoteExpert = uiState.isPromoteExpert,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnGalteFenDialogDismiss) },
            onItemClick = viewModel::dispatchAction,
            onCopyLinkClick = { viewModel.dispatchAction(DirectoryListScreenAction.OnShareCopyLinkClick) },
            onExpirationClick = viewModel::dispatchAction,
            onPromoteClick = { viewModel.dispatchAction(DirectoryListScreenAction.OnSharePromoteClick) },
        )

        showCopyLinkDialog(
            isShow = uiState.isShowCopyLinkDialog,
            copyLinkText = uiState.copyLinkText,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnShareCopyDialogDismiss) },
            onConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.OnCopyLinkConfirm) },
        )

        // Visibility comes from isShareSelectExpirationDialog, passed under the parameter name
        // shareSelectExpirationDialog.
        ShareSelectExpirationDialog(
            items = uiState.expirationTypeList,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnSelectExpirationDismiss) },
            onItemClick = viewModel::dispatchAction,
            shareSelectExpirationDialog = uiState.isShareSelectExpirationDialog,
        )

        SpaceIsNotEnoughDialog(
            isVisible = uiState.isShowSpaceIsNotEnoughDialog,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnSpaceIsNotEnoughDialogDismiss) },
            onConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.OnSpaceIsNotEnoughDialogConfirm) },
        )
        // This receives the view model itself as well as dispatchAction callbacks. Plan clicks
        // also carry the current subscriptionDialogItem list.
        SubscriptionBottomDialog(
            isVisible = uiState.isShowSubscriptionDialog,
            items = uiState.subscriptionDialogItem,
            onDismissRequest = { viewModel.dispatchAction(DirectoryListScreenAction.OnSubscriptionDismiss) },
            onItemClick = viewModel::dispatchAction,
            onPaySubscribe = { viewModel.dispatchAction(DirectoryListScreenAction.PaySubscription) },
            onPlanClick = { viewModel.dispatchAction(DirectoryListScreenAction.OnSubscriptionPlanClick(it, uiState.subscriptionDialogItem)) },
            onRetain = viewModel::dispatchAction,
            isShowWatchVideoDialog = uiState.isShowWatchVideoDialog,
            isShowRetainDialog = uiState.isShowRetainDialog,
            viewModel = viewModel,
        )
        DeleteSheet(
            isVisible = uiState.isShowRecycleBinDialog,
            onItemClick = viewModel::dispatchAction,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnRecoveryDismiss) },
            onRecoveryConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.OnRecoveryConfirm) },
        )
        // The confirm action sends the same checkLinkDialogLinkText that the dialog shows, read
        // when confirm is pressed.
        CheckLinkDialog(
            isVisible = uiState.isShowCheckLinkDialog,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnMultiLinkDismiss) },
            onConfirm = {
                val links = uiState.checkLinkDialogLinkText
                viewModel.dispatchAction(DirectoryListScreenAction.OnHandleBatchLinks(links))
            },
            onCheckChanged = { viewModel.dispatchAction(DirectoryListScreenAction.OnHandleBatchLinkOptionChanged(it)) },
            text = uiState.checkLinkDialogLinkText,
            isMultipleLinks = uiState.checkLinkDialogIsMultipleLinks,
        )
        DirectoryAddDialog(
            isVisible = uiState.isShowDirectoryAddDialog,
            items = uiState.operationAddList,
            onItemClick = viewModel::dispatchAction,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnAddFileDismiss) },
            onConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.OnAddFileConfirm) },
        )
        // Password changes and confirm both forward dialog-built actions. Error and
        // remember-password flags come from uiState.
        showSetCompressPasswordDialog(
            isShow = uiState.isShowSetCompressPasswordDialog,
            isPasswordError = uiState.isSetCompressPasswordDialogPasswordError,
            rememberPassword = uiState.isSetCompressPasswordDialogRememberPassword,
            onPasswordChange = viewModel::dispatchAction,
            onConfirm = viewModel::dispatchAction,
            onDismissRequest = { viewModel.dispatchAction(DirectoryListScreenAction.OnSetCompressPasswordDismiss) },
        )

        // Always opened with isPreviewMode set to false from this screen.
        ShareCodePreviewDialog(
            isVisible = uiState.isShowShareCodePreviewDialog,
            shareCodeInfoViewItem = uiState.shareCodeInfoViewItem,
            shareCodeDirectoryItems = uiState.shareCodeDirectoryItems,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnShareCodePreviewDialogDismiss) },
            onConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.OnShareCodePreviewDialogConfirm) },
            isPreviewMode = false,
        )
        InputCheckPwdDialog(
            isVisible = uiState.isShowShareInputCheckPwdDialog,
            onDismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnShareInputCheckPwdDialogDismiss) },
            onConfirm = { viewModel.dispatchAction(DirectoryListScreenAction.OnShareInputCheckPwdDialogConfirm) },
        )
        InAppReviewDialog(
            isVisible = uiState.isShowInAppReviewDialog,
            onDismissRequest = { viewModel.dispatchAction(DirectoryListScreenAction.OnInAppReviewDismiss) },
            onConfirmRateNow = { viewModel.dispatchAction(DirectoryListScreenAction.OnInAppReviewConfirmRateNow) },
            onConfirmLater = { viewModel.dispatchAction(DirectoryListScreenAction.OnInAppReviewConfirmLater) },
        )
        // This is placed after nearly every dialog so the loading indicator is drawn above them
        // within the Box.
        showLoading(isOperationLoading = uiState.isOperationLoading)
        JoinChannelOneDialog(
            dismiss = { viewModel.dispatchAction(DirectoryListScreenAction.OnDismissChannelJoinOneDialog) },
            isShow = uiState.isShowChannelJoinOneDialog,
        )
    }
}
