package app.download

import com.cloud.sophon.android.models.enums.DownloadErrorType
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import app.entity.DownloadRecordItem
import app.preparefile.OnDownload
import app.preparefile.OnDownloadEnd
import app.preparefile.PreviewViewModel
import app.dao.DownloadRecordDao
import app.database2.DatabaseHolder
import download.DownloadTask2
import app.log.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps one download task, one download job and one timer job in shared mutable fields, so each
 * startDownload replaces whatever the previous start left behind.
 */
object SingleFileDownloadManager {
    var downloadTask: DownloadTask2? = null
    private var downloadJob: Job? = null

    var currentItem: DownloadRecordItem? = null
    var itemSink: PreviewViewModel? = null
    /**
     * Set only in clearCacheAndEmit and cleared only in startDownload.
     */
    @Volatile
    private var hasEmitted = false
    private var dataCacheJob: Job? = null

    /**
     * Force-unwrapped, so reading it before DatabaseHolder holds a dao throws a
     * NullPointerException.
     */
    val fileDownloadRecordDao: DownloadRecordDao
        get() = DatabaseHolder.downloadRecordDao!!


    suspend fun startDownload(item: AddToDownloadItemDto, adCallback: PreviewViewModel) {
        try {
            // The record is cleared here, so the progress push after launchDownload runs only if
            // currentItem has been set again by the time launchDownload returns.
            currentItem = null
            itemSink = null
            AppLogger.info("SingleFileDownloadManager clearDataCache")
            // hasEmitted is reset for each start, so every download can send its own
            // OnDownloadEnd.
            hasEmitted = false
            itemSink = adCallback
            launchDownload(item)
            currentItem?.let { record ->
                val downloadItem = record.toDownloadItem()
                downloadTask?.updateProgress (downloadItem)
                itemSink?.handleIntent(OnDownload(downloadItem))
            }
        } catch (e: Exception) {
            AppLogger.error("Exception",e)
        }
    }
    private suspend fun launchDownload(item: AddToDownloadItemDto) {
        dataCacheJob?.cancel()
        dataCacheJob = null

        // The old task's jobs are cancelled before the new timer and download jobs are stored in
        // the same fields.
        stopDownloadTask()

        if (dataCacheJob == null || dataCacheJob!!.isCompleted || dataCacheJob!!.isCancelled) {
            // Each job gets its own new CoroutineScope that is not bound to a caller, so the
            // stored Job is the only handle for cancelling it.
            dataCacheJob = CoroutineScope(Dispatchers.Default).launch {
                with(ActivityTimerAction()) { run() }
            }
        }
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            // Downloads the file; a failure is written to the record, and the end is reported.
            DownloadLaunchAction(item).run()
        }
    }

    /**
     * Does nothing when no record is held; the error text is stored as the error message and
     * updatedTime becomes the current time in milliseconds.
     */
    fun onDownloadError(e: Exception) {
        currentItem?.apply {
            downloadErrorType = DownloadErrorType.UNKNOWN_ERROR.code
            downloadStatus = DownloadStatus.FAILED.code
            downloadErrorMessage = e.message.orEmpty()
            updatedTime = System.currentTimeMillis()
        }
    }

    private suspend fun stopDownloadTask() {
        try {
            // The manager's job is cancelled first, then the task is flagged and its own job
            // cancelled; a failure in that inner cancel is only logged, so downloadTask is still
            // cleared.
            downloadJob?.cancel()
            downloadJob = null
            downloadTask?.apply {
                cancelled = true
                try {
                    // the task's own download job, not the manager's
                    this.downloadJob?.cancel()
                } catch (e: Exception) {
                    AppLogger.error("downloadJob cancel", e)
                }
            }
            downloadTask = null
            AppLogger.info("SingleFileDownloadManager stopDownloadTask")
        } catch (e: Exception) {
            AppLogger.error("Exception",e)
        }
    }

    suspend fun clearCacheAndEmit() {
        dataCacheJob?.cancel()
        dataCacheJob = null
        // The task is captured before stopDownloadTask nulls the field, so the last progress can
        // still be passed to it.
        val task = downloadTask
        stopDownloadTask()

        // Nothing is sent when no record is held; otherwise OnDownload goes out on every call.
        currentItem?.toDownloadItem()?.let {
            task?.updateProgress(it)
            itemSink?.handleIntent(OnDownload(it))
            // OnDownloadEnd is sent only the first time this runs after a start.
            if (!hasEmitted) {
                hasEmitted = true
                itemSink?.let { sink ->
                    sink.handleIntent(OnDownloadEnd(it))
                }
            }
        }
    }


}
