package app.directory

import app.nav.base.CommonUtils

/** Where the files tab sends the main activity (DirectoryListViewModel.events, handled by mainEventLambda). */
abstract class NavigationEvent

/** Back from the files tab opens the old-user guide. */
object NavigateBackEvent : NavigationEvent()

object OpenTransferEvent : NavigationEvent()

// The share prompts of the files tab, sent to DirectoryListViewModel.handleIntent.

/** Hides the share prompt. */
object ShareIntentVisibleChange : CommonUtils()

/** The share dialog closed after sharing: the list reloads. */
object ShareDialogDismissEvent : CommonUtils()

/** Opens the list of the user's shares. */
object ShareDialogCloseEvent : CommonUtils()

object ShareEnjoyOpenEvent : CommonUtils()

object ShareEnjoyCloseEvent : CommonUtils()

object CreateFolderIntent : CommonUtils()
