/*
 * Draws the channel list, then four dialogs over it. Each dialog is shown by a flag in the view
 * model's state, and each action in a dialog becomes an intent passed to handleIntent. A dialog
 * therefore closes only when the view model clears its flag. The dialogs' lists are cast from the
 * state without checks, so the state must hold DirectoryAddItem and ShareOperationItem entries
 * there.
 */
package channel

import activities.channel.dialog.ChannelItemTalkDialog
import activities.channel.dialog.CreateChannelDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.channel.ChannelListViewModel
import app.channel.ChannelScreen
import app.channel.CloseEvent
import app.channel.HideCopyLinkDialog
import app.channel.HideGalteFenDialog
import app.channel.OnShareOperationTypeClick2
import app.channel.ShowCreateChannel
import app.channel.TalkSelect
import app.core.base.showCopyLinkDialog
import channel.detail.view.ChannelShareDialog
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem

/**
 * The channel list page: the list itself, then the dialogs that its state opens (a channel's
 * long-press menu, the create sheet, the share sheet and the copied link).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun channelScreen(viewModel: ChannelListViewModel) {
    // Delegating to the collected state makes this composable recompose on every new state the
    // view model emits, which is what shows or hides the dialogs.
    val state by viewModel.state.collectAsState()
    ChannelScreen(viewModel)
    // Picking an entry sends TalkSelect with the item's label resource (0 when the item is null)
    // and its label (empty when null). CloseEvent follows, so the menu shuts after every choice.
    ChannelItemTalkDialog(
        visible = state.isShowTalk,
        onActionClick = { item, label ->
            viewModel.handleIntent(TalkSelect(item?.labelResId ?: 0, label ?: ""))
            viewModel.handleIntent(CloseEvent)
        },
        onDismissRequest = { viewModel.handleIntent(CloseEvent) },
        list = state.showDialogList as List<DirectoryAddItem>,
    )
    // The trailing lambda closes the sheet by sending ShowCreateChannel(false).
    CreateChannelDialog(state.isCreateChannel, viewModel) { viewModel.handleIntent(ShowCreateChannel(false)) }
    // Expiration options are hidden here, and enabled is passed as false. A picked share operation
    // is sent as OnShareOperationTypeClick2, and hiding the sheet sends HideGalteFenDialog.
    ChannelShareDialog(
        isVisible = state.isShowGalteFenDialog,
        isPrivate = state.isSharePrivate,
        shareOperationList = state.shareOperationList as List<ShareOperationItem>,
        currentExpirationType = state.currentExpirationType,
        showExpirationOptions = false,
        enabled = false,
        onHidden = { viewModel.handleIntent(HideGalteFenDialog()) },
        onItemClick = { viewModel.handleIntent(OnShareOperationTypeClick2(it)) },
    )
    // Dismiss and confirm both send HideCopyLinkDialog, so either one only closes the dialog
    // showing state.linkShow.
    showCopyLinkDialog(
        isShow = state.isShowCopyLinkDialog,
        copyLinkText = state.linkShow,
        onDismiss = { viewModel.handleIntent(HideCopyLinkDialog()) },
        onConfirm = { viewModel.handleIntent(HideCopyLinkDialog()) },
    )
}
