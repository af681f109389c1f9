package app.preview2

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.intent.PreviewListItem

// The intents of the channel video page that PreviewPlayerViewModel.handleIntent switches on, under
// the names that the page's code gives them.

/** The operation dialog was confirmed. */
object ConfirmOperation : CommonUtils()

/** The operation menu closes. */
object ArchiveFileTransferContinuation : CommonUtils()

/** A tap on the player: its controls are shown or hidden. */
object DragEndEvent : CommonUtils()

/** Whether the home ad hides by itself. */
data class EmailLoginContinuation(val enabled: Boolean) : CommonUtils()

/** The full-screen button: the page turns between portrait and landscape. */
object ToggleMute : CommonUtils()

/** The floating-player button: the video goes on in picture-in-picture. */
object DirectoryOpertaionTypeBackupDirectly : CommonUtils()

/** Seek back. */
object ClickRewind : CommonUtils()

/** Seek forward. */
object ClickForward : CommonUtils()

/** Play or pause. */
object ClickPlayPause : CommonUtils()

/** The share button: the share choices of the video playing. */
object DocumentScannerViewModel : CommonUtils()

/** Open the video playing in another view. */
object DirectoryOpertaionTypePlayInNewView : CommonUtils()

/** The lock button: the player's controls are locked or unlocked. */
object ChannelSettingViewModel : CommonUtils()

/** A file of the playlist was picked. */
data class DirectoryOperationTypeEvent(val item: PreviewListItem) : CommonUtils()

/** The playlist drawer opens or closes. */
data class ClickCallback(val isOpen: Boolean) : CommonUtils()

/** Back: landscape turns back to portrait, portrait closes the page. */
object CopyLinkTask : CommonUtils()

/** Whether the reminder to add the file remotely was given. */
data class UpdateRemoteAddReminder(val hasAddRemoteReminder: Boolean) : CommonUtils()
