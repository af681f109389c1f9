/*
 * Gives the transfer screen its actions on uploads and downloads. Each suspend method forwards one
 * user action to UploadManager or DownloadTaskManager, addressed by localId. Most then record an
 * analytics event through setMapEntry with a fixed label, while the two single removals record
 * none. The companion object hands new transfers to TransferWorkManager instead, so enqueuing
 * works from a Context without a view model instance. The connection, repository and service
 * fields hold the binding to MainServerService and are set from outside; none of the methods here
 * read them.
 */
package app.network.recovery

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.service.ServiceConnectionImpl
import analytics.AnalyticsTracker
import app.data.model.DownloadTaskRequest
import app.data.model.UploadItem
import app.download.DownloadTaskManager
import app.download.UploadManager
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.AddTaskToDownloadItem
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import com.cloud.sophon.android.android.service.mainService.MainServerService
import com.cloud.sophon.android.android.service.workmanager.TransferWorkManager
import unnamed.setMapEntry
import appcontext.AppContextHolder

class TransferViewModel(application: Application) : ViewModel() {

    /**
     * Starts from a model built from 0, false and null, and nothing in this class updates it.
     */
    val _state = MutableLiveData(MainServerModel(0, false, null))

    /**
     * Null until a connection is assigned, either directly or through connection; both names share
     * this one field.
     */
    var repository: ServiceConnectionImpl? = null

    /** The connection under the name that the binding code uses: the same as [repository]. */
    var connection: ServiceConnectionImpl?
        get() = repository
        set(value) { repository = value }

    /** The bound service, while the activity is bound to it. */
    var service: MainServerService? = null

    suspend fun removeUploadTask(item: TaskUploadListViewItem) {
        // Unlike the other upload actions, removal sends no analytics event.
        UploadManager.deleteTask(item.localId, false)
    }

    suspend fun pauseUpload(item: TaskUploadListViewItem) {
        // Pausing cancels the running job and pauses the task, wrapping the id in a new
        // UploadItem. Resuming builds a fresh one from the same localId.
        UploadManager.cancelAndPauseTask(UploadItem(item.localId))
        setMapEntry("content", "", AnalyticsTracker, "pause_file_upload")
    }

    suspend fun resumeUpload(item: TaskUploadListViewItem) {
        UploadManager.startTask(UploadItem(item.localId))
        setMapEntry("content", "", AnalyticsTracker, "continue_upload_file")
    }

    /** Removes one download: its job stops, its file and record go. */
    suspend fun removeTask(localId: Long) {
        DownloadTaskManager.removeTask(localId)
    }

    suspend fun pauseDownload(item: TaskDownloadListViewItem) {
        // Pausing a download goes through stopTask, and resumeDownload restarts the same localId
        // through startTask.
        DownloadTaskManager.stopTask(DownloadTaskRequest(item.localId))
        setMapEntry("content", "", AnalyticsTracker, "pause_file_dowload")
    }

    suspend fun resumeDownload(item: TaskDownloadListViewItem) {
        DownloadTaskManager.startTask(DownloadTaskRequest(item.localId))
        setMapEntry("content", "", AnalyticsTracker, "continue_dowload_file")
    }

    suspend fun cancelAllUploads() {
        // Cancel-all goes to removeIncompleteTasks, while clear-all below goes to
        // removeCompleteAll, so each button acts on a different set of tasks.
        UploadManager.removeIncompleteTasks()
        setMapEntry("content", "", AnalyticsTracker, "click_cancel_all_file_upload")
    }

    suspend fun clearAllUploads() {
        UploadManager.removeCompleteAll()
        setMapEntry("content", "", AnalyticsTracker, "clear_all_file_uploiad")
    }

    suspend fun pauseAllUploads() {
        UploadManager.pauseAllTasks()
        setMapEntry("content", "", AnalyticsTracker, "click_pause_all_file_upload")
    }

    suspend fun startAllUploads() {
        UploadManager.startAllTasks()
        setMapEntry("content", "", AnalyticsTracker, "click_all_file_uploda")
    }

    suspend fun cancelAllDownloads() {
        DownloadTaskManager.removeIncompleteTasks()
        setMapEntry("content", "", AnalyticsTracker, "click_cancel_all_file_dowload")
    }

    suspend fun clearAllDownloads() {
        DownloadTaskManager.removeCompletedTasks()
        setMapEntry("content", "", AnalyticsTracker, "clear_all_file_dowload")
    }

    suspend fun pauseAllDownloads() {
        // Pause-all uses the forced variant, unlike the single-download pause, which calls
        // stopTask.
        DownloadTaskManager.pauseAllTasksForced()
        setMapEntry("content", "", AnalyticsTracker, "click_pause_all_file_dowload")
    }

    suspend fun startAllDownloads() {
        DownloadTaskManager.startAllTasks()
        setMapEntry("content", "", AnalyticsTracker, "click_all_file_dowload")
    }

    companion object {
        /**
         * Both enqueue helpers return whatever TransferWorkManager returns and send no analytics
         * event.
         */
        fun enqueueUpload(context: Context, item: AddTaskToUploadItem) =
            TransferWorkManager.enqueueUploadTask(context, item)

        fun enqueueDownload(context: Context, item: AddTaskToDownloadItem) =
            TransferWorkManager.enqueueDownloadTask(context, item)

        fun enqueueUploadFromApp(item: AddTaskToUploadItem) {
            val appCtx = MyApplication.defaultText
            // Takes its context from AppContextHolder rather than from the caller, so it can run
            // where no Context is at hand.
            enqueueUpload(AppContextHolder.getContext(), item)
        }
    }
}
