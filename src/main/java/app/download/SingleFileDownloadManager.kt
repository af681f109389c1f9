package app.download

import com.cloud.sophon.android.models.enums.DownloadErrorType
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import app.entity.DownloadRecordItem
import app.preparefile.AdCallbackHandler
import app.preparefile.OnDownloadEndEvent
import app.preparefile.PreviewViewModel
import app.sheet.ServiceGetter
import app.upload2.DownloadTask2
import app.log.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only one download is held at a time; starting a new one cancels the previous task and jobs
 * first.
 */
object SingleFileDownloadManager {
    private var downloadTask: DownloadTask2? = null
    private var downloadJob: Job? = null

    private var currentItem: DownloadRecordItem? = null
    private var itemSink: AdCallbackHandler? = null
    @Volatile
    private var hasEmitted = false
    private var dataCacheJob: Job? = null

    private val showDirectoryTreeRemoveUpload by lazy { DownloadRepository() }


    /**
     * Exceptions are logged and not rethrown to the caller.
     */
    suspend fun startDownload(item: AddToDownloadItemDto, adCallback: AdCallbackHandler) {
        try {
            currentItem = null
            itemSink = null
            AppLogger.info("SingleFileDownloadManager clearDataCache")
            // hasEmitted is reset for each start, so every download can send its own
            // OnDownloadEndEvent.
            hasEmitted = false
            itemSink = adCallback
            launchDownload(item)
            currentItem?.let { record ->
                val downloadItem = record.toDownloadItem()
                downloadTask?.updateProgress (downloadItem)
                itemSink?.dispatchDownload(downloadItem)
            }
        } catch (e: Exception) {
            AppLogger.error("Exception",e)
        }
    }
    private suspend fun launchDownload(item: AddToDownloadItemDto) {
        dataCacheJob?.cancel()
        dataCacheJob = null

        stopDownloadTask()

        if (dataCacheJob == null || dataCacheJob!!.isCompleted || dataCacheJob!!.isCancelled) {
            dataCacheJob = CoroutineScope(Dispatchers.Default).launch {
                ServiceGetter(2).sendForResult()
            }
        }
        downloadJob = CoroutineScope(Dispatchers.IO).launch {
            val result = showDirectoryTreeRemoveUpload?.uploadDownloadFiles(
                mutableListOf(item), true
            )

            // Success needs code 200 and non-empty data; a null result or empty data is reported
            // as an error.
            if (result?.code == 200) {
                val files: MutableList<Any?> = result.data

                // Failure state is written to the record on the main thread.
                withContext(Dispatchers.Main) {
                    if (files.isNotEmpty()) {
                    } else {
                        onDownloadError(Exception(result.message))
                    }
                }
            }else{
                withContext(Dispatchers.Main) {
                    onDownloadError(Exception(result?.message ?: "download error"))
                }
            }
        }
    }

    /**
     * Does nothing when no record is held; the error text is stored in localFilePath and fileId
     * becomes the current time in milliseconds.
     */
    private fun onDownloadError(e: Exception) {
        currentItem?.apply {
            downloadErrorMessage = DownloadErrorType.UNKNOWN_ERROR.code
            downloadStatus = DownloadStatus.FAILED.code
            localFilePath = e.message.orEmpty()
            fileId = System.currentTimeMillis()
        }
    }

    private suspend fun stopDownloadTask() {
        try {
            downloadJob?.cancel()
            downloadJob = null
            downloadTask?.apply {
                // The task is flagged cancelled before its own job is cancelled.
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
        stopDownloadTask()

        currentItem?.toDownloadItem()?.let {
            downloadTask?.updateProgress(it)
            itemSink?.dispatchDownload(it)
            // OnDownloadEndEvent is sent only the first time this runs after a start.
            if (!hasEmitted) {
                hasEmitted = true
                itemSink?.let { sink ->
                    (sink.viewModel as PreviewViewModel).handleIntent(OnDownloadEndEvent(it))
                }
            }
        }
    }


}
