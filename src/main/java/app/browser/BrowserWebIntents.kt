package app.browser

import app.intent.ApiHosts

/*
 * The intents of BrowserViewModel.handleIntent / handleDirectoryIntent that no file declared,
 * each with the fields that the view model reads.
 */

/** Opens or closes the download-task sheet (polling follows it). */
data class ShowDownloadTasksDialogAction(val isShow: Boolean) : ApiHosts()

/** Opens or closes the video clarity sheet. */
data class ShowVideoClaritySettingAction(val isShow: Boolean) : ApiHosts()

/** Opens or closes the cloud-download indicator dialog. */
data class ShowIndicatorDialogAction(val isShow: Boolean) : ApiHosts()

/** Opens or closes the single-resource download sheet. */
data class ShowSingleResourceDownloadDialogAction(val isShow: Boolean) : ApiHosts()

/** The pager moved to another tab. */
data class UpdateCurrentPageAction(val pageIndex: Int) : ApiHosts()

/** The indicator dialog was seen: remembered per user, and the dialog closes. */
object SearchUiState : ApiHosts()

/** Resets (false) or sets (true) the indicator-shown flag. */
data class ClearErrorIntent(val isShow: Boolean) : ApiHosts()

/** Records a visit of the current tab's page. */
object ActionSink : ApiHosts()

/** The user has no cloud-download privilege: the VIP dialog is asked for. */
object ShowVipDialogAction : ApiHosts()

/** Closes the share-code preview dialog. */
class DismissShareCodeDialog : ApiHosts()

/** Receives the share that the share-code check found. */
object ReceiveShareAction : ApiHosts()
