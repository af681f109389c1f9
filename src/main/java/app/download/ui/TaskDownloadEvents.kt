package app.download.ui

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem

/** What the download list's view model asks of its screen: the events that TransferEventCollector handles. */
abstract class TaskDownloadEvent

/** The same events under the name that the transfer screen's collector uses. */
typealias DownloadListEvent = TaskDownloadEvent

/** The intents that the download list sends to its view model. */
typealias TaskDownloadIntent = events.ApiHosts

object OpenSearchPage : TaskDownloadIntent()

object OpenVipPage : TaskDownloadIntent()

object ActionOpenSearch : TaskDownloadEvent()

object ActionOpenVip : TaskDownloadEvent()

/** The screen was started, or paused: the view model starts or stops following the download manager. */
object PageOnStart : TaskDownloadEvent()

object PageOnPause : TaskDownloadEvent()

/** Pause every download. */
object RefreshAfterEvent : TaskDownloadEvent()

/** Cancel (remove) every unfinished download. */
object RefreshEvent : TaskDownloadEvent()

/** Clear every finished download. */
object BackEvent : TaskDownloadEvent()

/** Remove this download. */
data class DownloadItemClicked(val item: TaskDownloadListViewItem) : TaskDownloadEvent()

/** Pause this download. */
data class DownloadItemDeleted(val item: TaskDownloadListViewItem) : TaskDownloadEvent()

/** Open this downloaded file in another app. */
data class DownloadItemLongClicked(val item: TaskDownloadListViewItem) : TaskDownloadEvent()

data class NavigateToPreviewActivity(val item: PreviewListIntentItem) : TaskDownloadEvent()
