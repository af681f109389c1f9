package brinevan

import app.ui.compose.AppUtils

/*
 * The intents of a channel folder's page (app.channel.actions.ChannelDirectoryViewModel.onIntent) that
 * stood nowhere, beside the ones of this package, and the one-shot events the view model sends to
 * BrineVanListChannelActivity (ChannelFlowObserver).
 */

/** The save bar: save the selection into the user's drive (or extract the one archive selected). */
object SaveClick : AppUtils()

/** The add menu's "new folder": opens the create-folder dialog. */
object CreateFolderClick : AppUtils()

object BackClick : AppUtils()

object ClearIntent : AppUtils()

object DismissEvent : AppUtils()

/** The top bar's search icon: the channel search. */
object ActionOpenSearch : AppUtils()

/** The cloud import sheet's confirm: the selected files of the user's drive go into this folder. */
object ImportFileConfirm : AppUtils()

/** Pull to refresh and the error page's retry: the folder shown is listed again. */
object RefreshIntent : AppUtils()

object ClearErrorIntent : AppUtils()

/** Leaves the selection mode: nothing stays selected. */
object ExitEditMode : AppUtils()

object DismissSortDialog : AppUtils()

/** The sort icon: opens the sort sheet. */
object SortClick : AppUtils()

object DismissMoveFile : AppUtils()

object DismissPageDeleteDialog : AppUtils()

object DismissCloudImport : AppUtils()

object DismissRenameFileDialog : AppUtils()

object CloseSelectFolder : AppUtils()

/** An entry of the add menu (cloud import, new folder): OnOperationAddClick under the view model's name. */
typealias OnAddItemClick = OnOperationAddClick

/** The base of the one-shot events that the view model sends to its activity. */
abstract class ShareDialogContent

typealias ActionSink = ShareDialogContent

/** Before a picker opens: the files picked go into the folder last opened. */
object ActionResetFileId : ShareDialogContent()

/** Before the file picker opens: the files picked go into the folder last opened. */
object SignUpUiState : ShareDialogContent()

/** The channel's settings page. */
object DownloadTask2 : ShareDialogContent()

/** The channel search. */
object RefreshEvent : ShareDialogContent()

/** The page closes. */
object ShowEvent : ShareDialogContent()
