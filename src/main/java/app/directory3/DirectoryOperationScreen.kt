/*
 * Renders the directory screen's overlays inside one full-screen Box: a multi-select top bar, an
 * operation bottom sheet, and a set of dialogs. Each overlay reads its visibility flag and its
 * data from the view model's operation state. Each overlay turns clicks into intent objects for
 * handleIntent, and the view model updates the state so that the next recomposition shows or hides
 * the overlay. Several callbacks send two intents in a fixed order, usually dismissing one overlay
 * before starting the next action. Plan confirmation skips handleIntent and runs
 * CheckSelectedProductToCreateOrder in viewModelScope, and footer clicks whose index has no entry
 * in footerLinks send nothing because of getOrNull.
 */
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
import app.sheet.SubscriptionBottomDialog2
import app.sheet.GalteFenDialog
import app.ui.compose.AppUtils
import app.ui.compose.WindowStyler
import app.nav.base.InputCheckPwdDialog
import app.core.base.showCopyLinkDialog
import app.channel.ui.JoinChannelOneDialog
import app.ui.base.showLoading
import app.login.CheckLinkDialog
import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import kotlinx.coroutines.launch
import com.cloud.sophon.android.android.R

/**
 * Hosts every directory overlay. Each one is driven by a flag in uiState, and every user action
 * goes back through viewModel.handleIntent, so this function holds no state of its own.
 */
@Composable
fun DirectoryOperationScreen(viewModel: DirectoryViewModel) {
    // collectAsState subscribes to the state flow, so every new state recomposes this function;
    // because of the delegate, each read of uiState, including reads inside click lambdas, returns
    // the latest value.
    val uiState by viewModel.operationState.collectAsState()

    // The Box fills the screen so that align can pin the top bar to TopCenter and the operation
    // sheet to BottomCenter; its children are stacked in declaration order.
    Box(modifier = Modifier.fillMaxSize()) {
        // TOP BAR multi-select
        DirectoryOperationDialogTop(
            modifier = Modifier.align(Alignment.TopCenter),
            visible = uiState.isShowDirectoryOperationDialogTop,
            selectedCount = uiState.selectDirectoryItems.size,
            onClose = { viewModel.handleIntent(CloseMoreFloatingBar) },
            onSelectAll = { viewModel.handleIntent(SelectAll) },
        )

        // BOTTOM SHEET operations
        DirectoryOperationDialog(
            visible = uiState.isShowDirectoryOperationDialog,
            operationList = uiState.operationList,
            selectable = uiState.selectDirectoryItems.isNotEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter),
            onSelect = { viewModel.handleIntent(OperationClick(it.operationType)) },
        )

        // Confirm hands the typed name to the view model.
        RenameFileDialog(
            uiState.isShowRenameFileDialog,
            uiState.renameFileDialogInitValue,
            { viewModel.handleIntent(RenameFile(it)) },
            { viewModel.handleIntent(DismissRenameDialog) },
        )

        // Dismissing sends ShowCreateDirectoryDialog(false), so a single intent both shows and
        // hides this dialog, where most other overlays have a separate dismiss intent.
        CreateFolderDialog(
            visible = uiState.isShowCreateFolderDialog,
            label = uiState.createFolderDialogInitValue,
            onConfirm = { viewModel.handleIntent(CreateDirectory(it)) },
            onDismiss = { viewModel.handleIntent(ShowCreateDirectoryDialog(false)) },
        )

        // This dialog is composed only while the flag is true, unlike the others, which always
        // compose and take a visibility parameter.
        if (uiState.isShowDeleteConfirmationDialog) {
            // The name is fully qualified because the imported AppUtils from app.ui.compose has
            // the same simple name; with three items selected, the message string is formatted
            // with 3.
            app.util.AppUtils.confirmationDialog(
                title = stringResource(R.string.deleting_files),
                message = stringResource(R.string.are_you_sure_you_want_to_delete_the_files, uiState.selectDirectoryItems.size),
                confirmText = stringResource(R.string.dialog_delete),
                isEnabled = true,
                onDismiss = { viewModel.handleIntent(DismissDeleteDialog) },
                onConfirm = { viewModel.handleIntent(ConfirmDelete) },
            )
        }

        // An item click shares the selection in that way; the validity row opens the expiration
        // choices, and the promote tip opens the partner reward page.
        GalteFenDialog(
            isVisible = uiState.isShowGalteFenDialog,
            isPrivateLinkEnable = uiState.isSharePrivate,
            shareOperationList = uiState.shareOperationList,
            currentExpirationType = uiState.currentExpirationType,
            isPromote = uiState.showPromoteH5,
            isPromoteChecked = uiState.isPromoteExpert,
            onDismiss = { viewModel.handleIntent(DismissShareDialog) },
            onItemClick = { viewModel.handleIntent(ShareOperationClick(it)) },
            onExpirationClick = { viewModel.handleIntent(ShowExpirationDialog) },
            onPromoteCheckedChange = { viewModel.handleIntent(OpenPartnerRewardProgram) },
            onPrivateLinkChanged = { viewModel.handleIntent(ToggleSharePassword(it)) },
        )

        // Confirm first sends the copied event with the link text read at click time, then closes
        // the dialog.
        showCopyLinkDialog(
            isShow = uiState.isShowCopyLinkDialog,
            copyLinkText = uiState.copyLinkText,
            onDismiss = { viewModel.handleIntent(DismissShareLinkDialog) },
            onConfirm = {
                viewModel.handleIntent(SendEvent(CopiedToClipboard(uiState.copyLinkText)))
                viewModel.handleIntent(DismissShareLinkDialog)
            },
        )

        // Selecting an expiration sends the chosen entry from expirationTypeList; cancelling only
        // closes the list.
        ShareSelectExpirationDialog(
            visible = uiState.isShareSelectExpirationDialog,
            expirationTypeList = uiState.expirationTypeList,
            onCancel = { viewModel.handleIntent(DismissExpirationDialog) },
            onSelect = { viewModel.handleIntent(SelectExpiration(it)) },
        )

        // Go hides this dialog before asking for the subscription sheet with the CAPACITY type, so
        // that request follows the dismissal.
        WindowStyler.SpaceIsNotEnoughDialog(
            enabled = uiState.isShowSpaceIsNotEnoughDialog,
            onDismissRequest = { viewModel.handleIntent(UpdateSpaceIsNotEnoughDialogVisible(false)) },
            onGoClick = {
                viewModel.handleIntent(UpdateSpaceIsNotEnoughDialogVisible(false))
                viewModel.handleIntent(ShowSubscription(SubscriptionDialogType.CAPACITY))
            },
        )
        // Confirm orders the plan at the given index; the footer links open their pages.
        SubscriptionBottomDialog2(
            visible = uiState.isShowSubscriptionDialog,
            item = uiState.subscriptionDialogItem,
            onDismiss = { viewModel.handleIntent(UpdateSubscriptionDialogVisible(false, null)) },
            onConfirm = { index -> viewModel.viewModelScope.launch { CheckSelectedProductToCreateOrder(viewModel, index)(this) } },
            onH5Click = { index -> uiState.footerLinks.getOrNull(index)?.let { viewModel.handleIntent(FooterLinkClick(index, it)) } },
            onFooterClick = { index -> uiState.footerLinks.getOrNull(index)?.let { viewModel.handleIntent(FooterLinkClick(index, it)) } },
            showAlert = uiState.isShowRetainDialog,
            viewModel = viewModel,
        )
        // An item click closes the recycle-bin sheet before sending the chosen operation; cancel
        // and hide both send the same dismiss intent, so every way of closing clears the flag.
        DeleteSheet(
            visible = uiState.isShowRecycleBinDialog,
            onItemClicked = { viewModel.handleIntent(DismissRecycleBinDialog); viewModel.handleIntent(RecycleBinOperationClick(it)) },
            onCancelClick = { viewModel.handleIntent(DismissRecycleBinDialog) },
            onHidden = { viewModel.handleIntent(DismissRecycleBinDialog) },
        )
        // Confirm copies the link text into a local before dismissing, so a state change caused by
        // the dismiss cannot alter the text handed to OpenShareLink.
        CheckLinkDialog(
            isVisible = uiState.isShowCheckLinkDialog,
            onDismiss = { viewModel.handleIntent(DismissCheckLinkDialog) },
            onConfirm = {
                val links = uiState.checkLinkDialogLinkText
                viewModel.handleIntent(DismissCheckLinkDialog)
                viewModel.handleIntent(OpenShareLink(links))
            },
            onCheckChanged = { viewModel.handleIntent(UpdateCheckLinkMultiple(it)) },
            text = uiState.checkLinkDialogLinkText,
            isMultipleLinks = uiState.checkLinkDialogIsMultipleLinks,
        )
        // Selecting an entry from operationAddList sends it through AddItemClick, while dismissal
        // and the cancel action send different intents.
        DirectoryAddDialog(
            visible = uiState.isShowDirectoryAddDialog,
            operationAddList = uiState.operationAddList,
            onSelect = { viewModel.handleIntent(AddItemClick(it)) },
            onDismiss = { viewModel.handleIntent(DismissAddDialog) },
            // The sheet's tip opens the bot, as the first commit's dispatcher (DispatchAction 10) sent.
            onCancel = { viewModel.handleIntent(NavigateToBotActivity.instance) },
        )
        // Error and remember-password flags come from uiState; confirm unzips with the password.
        AppUtils.showSetCompressPasswordDialog(
            show = uiState.isShowSetCompressPasswordDialog,
            showError = uiState.isSetCompressPasswordDialogPasswordError,
            rememberPassword = uiState.isSetCompressPasswordDialogRememberPassword,
            onRememberPasswordChange = { viewModel.handleIntent(UpdateSetCompressPasswordDialogRememberPassword(it)) },
            onConfirm = { viewModel.handleIntent(SubmitUnzipPassword(it)) },
            onDismiss = { viewModel.handleIntent(DismissUnzipDialog) },
        )

        // The preview is shown with clickable set to false; dismissing sends
        // UpdateShareCodePreviewDialogVisible with its default arguments, and submit opens the
        // received share.
        ShareCodePreviewDialog(
            visible = uiState.isShowShareCodePreviewDialog,
            shareCodeInfo = uiState.shareCodeInfoViewItem,
            shareCodeDirectoryItems = uiState.shareCodeDirectoryItems,
            onDismiss = { viewModel.handleIntent(UpdateShareCodePreviewDialogVisible()) },
            onSubmit = { viewModel.handleIntent(OpenReceivedShare) },
            clickable = false,
        )
        // Confirm sends CheckSharePassword with no argument, so nothing typed in this dialog is
        // passed from here.
        InputCheckPwdDialog(
            isVisible = uiState.isShowShareInputCheckPwdDialog,
            onDismiss = { viewModel.handleIntent(DismissSharePasswordDialog) },
            onConfirm = { viewModel.handleIntent(CheckSharePassword) },
        )
        // The rating and feedback buttons send shared singleton intents through instance, and
        // dismissing sets the review flag to false.
        InAppReviewDialog(
            show = uiState.isShowInAppReviewDialog,
            onDismiss = { viewModel.handleIntent(UpdateInAppReviewDialogVisible(false)) },
            onClickGoToRating = { viewModel.handleIntent(InAppReviewDialogOnClickGoToRating.instance) },
            onClickGiveFeedback = { viewModel.handleIntent(InAppReviewDialogOnClickGiveFeedback.instance) },
        )
        // The loading indicator follows the operation-loading flag and is composed after most
        // overlays, so within this Box it comes later in the stacking order.
        showLoading(isOperationLoading = uiState.isOperationLoading)
        // The join-channel dialog only has a dismiss action, which sends its own dismiss intent.
        JoinChannelOneDialog(
            show = uiState.isShowChannelJoinOneDialog,
            onDismiss = { viewModel.handleIntent(DismissChannelJoinOneDialog) },
        )
    }
}
