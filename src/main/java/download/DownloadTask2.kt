/*
 * Drives one download record through its life: runJob starts a coroutine on the IO dispatcher that
 * reports the start, copies progress into the item once a second, calls startDownload, and reports
 * either the completed item or the exception to the constructor callbacks. startDownload first
 * gets a fresh URL through createSession when the stored one is empty or past its expiry. It then
 * transfers the file with probingRangeSuccess, running each of the two steps under retry with up
 * to five attempts, and finally makes a video cover and marks the record completed in the DAO. The
 * listener in probingRangeSuccess writes into the shared progress object and speedSample, and
 * updateProgress later reads both to fill a list item with a smoothed speed. pause and the
 * cancelled flag make a cancellation reach the callbacks as a DownloadUserOperationException
 * rather than a bare cancellation.
 */
package download

import android.util.Log
import api.CloudServices
import app.download.DownloadStatusCache
import app.download.VideoFileUtils
import app.dao.DownloadRecordDao
import app.data.model.DownloadTaskRequest
import app.database2.DatabaseHolder
import app.upload2.ChunkResultListener
import app.entity.DownloadRecordItem
import app.transfer.exception.DownloadException
import app.transfer.exception.DownloadUserOperationException
import logging.AppLogger
import app.data.model.DownloadListItem
import app.data.model.DownloadProgressItem
import network.UrlUtils
import app.nav.base.CommonUtils
import com.cloud.sophon.android.models.enums.DownloadErrorType
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.DownloadUserOperationType
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.DownloadSessionRequest
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class manages the download task for a single item.
 */
class DownloadTask2(
    private val item: DownloadRecordItem,
    private val onStartCallback: suspend (DownloadTaskRequest) -> Unit = {},
    private val onCompleteCallback: suspend (DownloadRecordItem) -> Boolean = { false },
    private val onExceptionCallback: suspend (DownloadTaskRequest, Exception) -> Unit = { _, _ -> },
    private val onCancelCallback: suspend (DownloadTaskRequest) -> Unit = {},
    private val onProgressCallback: suspend (DownloadRecordItem) -> Unit = {},
) {

    // 记录当前的 下载任务
    var downloadJob: Deferred<*>? = null
    // 记录当前的 下载状态
    val progress: DownloadProgressItem =
        DownloadProgressItem(
            localId = item.rowId,
            fileId = item.fileId,
            downloadStatus = DownloadStatus.fromCode(item.downloadStatus),
            bytesDownloadedTotal = item.downloadSize,
            contentLength = item.fileSize
        )

    // Holds only the rowId, and is the value handed to the start, exception and cancel callbacks.
    private val request = DownloadTaskRequest(item.rowId)

    // The coroutine started by runJob.
    var runningJob: Job? = null
        // Only runJob assigns it, and pause cancels it.
        private set

    /** True while no download of this task runs, so the manager may start one. */
    val isIdle: Boolean
        get() = runningJob?.isActive != true

    /**
     * Runs startDownload in the background. The callbacks hear of its start, of the bytes written
     * every second, and of its end: the completed item, or the exception (after the cancel callback
     * when the task was cancelled).
     */
    fun runJob() {
        // Each call builds its own scope and overwrites runningJob, so isIdle and pause see only
        // the most recent launch.
        runningJob = CoroutineScope(Dispatchers.IO).launch {
            onStartCallback(request)
            // A child of the outer coroutine, so cancelling runningJob also stops this ticker. A
            // 10-second download gives about ten progress callbacks.
            val progressJob = launch {
                while (isActive) {
                    delay(1000L)
                    item.downloadSize = progress.bytesDownloadedTotal
                    onProgressCallback(item)
                }
            }
            try {
                startDownload()
                // Cancelled before the final copy, so the ticker stops at its next suspension
                // point instead of ticking on after completion.
                progressJob.cancel()
                item.downloadSize = progress.bytesDownloadedTotal
                // The Boolean returned by onCompleteCallback is not used here.
                onCompleteCallback(item)
            } catch (e: Exception) {
                progressJob.cancel()
                // When the exception came from cancelling runningJob, the coroutine is already
                // cancelled, and NonCancellable lets these suspend callbacks still run.
                withContext(NonCancellable) {
                    // cancelled is read here, so a caller must set it before cancelling for the
                    // cancel callback to fire.
                    if (cancelled) onCancelCallback(request)
                    onExceptionCallback(request, e)
                }
            }
        }
    }
    //用户暂停 当前下载任务
    @Volatile
    private var paused = false
    //用户取消 当前下载任务
    @Volatile
    var cancelled = false

    private val logger = AppLogger(12)

    // The DAO is fetched on first use only, and only on paths where rowId is positive. The !!
    // throws if DatabaseHolder has none at that moment.
    private val lazyBackup = lazy<DownloadRecordDao> { DatabaseHolder.downloadRecordDao!! }

    // 下载开始时间
    private var downloadStartTime = 0L

    // 下载结束时间
    private var downloadEndTime = 0L

    // 平滑后的下载速度
    private var currentSpeed = 0L

    //上次记录下来的下载进度，仅用来计算速度
    private var lastSample: SpeedSample = SpeedSample()

    //记录每次从api接口获取下载进度
    private var speedSample: SpeedSample = SpeedSample()

    // Returns true or throws, and never returns false; retry treats a thrown DownloadException as
    // a failed attempt.
    internal suspend fun createSession(): Boolean {
        //下载链接是否已过期
        val expiredTime = item.downloadExpires
        // A downloadExpires of 0 or less counts as unknown and never as expired; a new session is
        // still made when fileUrl is empty.
        val isExpired = expiredTime > 0L && expiredTime < System.currentTimeMillis()
        if (item.fileUrl.isEmpty() || isExpired) {
            val request = DownloadSessionRequest(
                item.fileId
            )
            val response = CloudServices.downloadService.createDownloadSession(request)
            val resultData = response.data
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS && resultData != null) {
                // The expiry is read from the new URL itself and is later compared with
                // System.currentTimeMillis().
                val expired_time = UrlUtils.parseExpirationTimeFromUrl(resultData.url)
                item.fileUrl =  resultData.url
                item.downloadExpires =  expired_time
                //把新的Url写进 数据库
                if (item.rowId > 0L) {
                    val downloadRecordDao = lazyBackup.value
                    downloadRecordDao.updateSessionUrl(
                        item.rowId,
                        item.fileUrl,
                        item.downloadExpires,
                        item.updatedTime
                    )
                }
            } else {
                // A non-success code or null data both end here, and retry counts either as a
                // failed attempt.
                throw DownloadException(
                    DownloadErrorType.GET_DOWNLOAD_SESSION_ERROR,
                    item.rowId,
                    response.toString(),
                    null
                )
            }
        }
        return true
    }

    /**
     * Pauses the task
     */
    fun pause() {
        // Set before cancelling, so the CancellationException that startDownload catches is mapped
        // to PAUSE_ERROR.
        paused = true
        try {
            // Cancelling downloadJob ends the await in probingRangeSuccess; cancelling runningJob
            // ends the surrounding coroutine and its ticker.
            downloadJob?.cancel()
            runningJob?.cancel()
        } catch (e: Exception) {
            logger.s("downloadJob cancel", e)
        }

    }

    //失败后按指数退避延迟重试
    suspend fun <T> retry(block: suspend () -> T, maxRetries: Int): T {
        // Attempt n (counting from 0) first waits 5000 * 2^(n-1) ms. With maxRetries 5 that is no
        // wait, then 5 s, 10 s, 20 s and 40 s, about 75 s in all before the fifth failure is
        // rethrown.
        var lastException: Exception? = null
        var attempt = 0
        while (true) {
            // Only reached when maxRetries is 0 or less, because the catch rethrows on the last
            // failure; lastException is then null and a generic Exception is thrown.
            if (attempt >= maxRetries) {
                throw lastException ?: Exception("Unknown error during download retry")
            }
            try {
                if (attempt > 0) {
                    val delayMs = (1 shl (attempt - 1)) * 5000L
                    logger.v("Retry attempt ${attempt + 1}/$maxRetries after ${delayMs}ms delay")
                    delay(delayMs)
                }
                return block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                lastException = e
                attempt++
                if (attempt >= maxRetries) {
                    logger.s("Download failed after $maxRetries attempts", e)
                    throw e
                }
                Log.w("Logger", "Download attempt $attempt failed, will retry", e)
            }
        }
    }

    /**
     * Starts the actual download.
     */
    suspend fun startDownload() {
        // Cleared on each start, so an earlier pause does not label a later cancellation;
        // cancelled is not cleared here.
        paused = false
        logger.v("startDownload item.rowId = ${item.rowId}")
        try {
            item.downloadStatus = DownloadStatus.CHECKING.code
            //重试机制，获取下载链接
            retry({ createSession() }, 5)
            item.downloadStatus = DownloadStatus.IN_PROGRESS.code
            progress.downloadStatus = DownloadStatus.IN_PROGRESS
            // lastSample starts at zero bytes at this moment, so the first speed in updateProgress
            // is measured from the start of the transfer.
            lastSample = SpeedSample(0L, System.currentTimeMillis())
            //下载文件
            val result = retry({ probingRangeSuccess() }, 5)
            // retry returns the deferred's Boolean. A false result is not retried and becomes
            // DOWNLOAD_SESSION_ERROR here.
            if (!result) {
                throw DownloadException(
                    DownloadErrorType.DOWNLOAD_SESSION_ERROR, item.rowId, "Download failed after retries", null
                )
            }
             // Cover creation catches its own errors, so a failed cover never fails the download.
             createLocalFileCover(item)

            completeDownload(item)
        } catch (e: CancellationException) {
            // When both flags are set, cancelled wins over paused.
            if (cancelled) throw DownloadUserOperationException(
                DownloadUserOperationType.CANCEL_ERROR, item.rowId, "User cancelled the task."
            )
            if (paused) throw DownloadUserOperationException(
                DownloadUserOperationType.PAUSE_ERROR, item.rowId, "User paused the task."
            )
            logger.w( "fileDownloadSession cancelled", e)
            // A cancellation with neither flag set is rethrown unchanged.
            throw e
        } catch (e: Exception) {
           logger.w("Download failed", e)
            throw e
        }
    }

    internal suspend fun probingRangeSuccess(): Boolean {
        val fileUrl = item.fileUrl
        val savePath = item.localFilePath
        try {
            // Both timestamps are reset on every retry attempt.
            downloadStartTime = System.currentTimeMillis()
            downloadEndTime = 0L
            val chunkResultListener = object : ChunkResultListener {
                // Writes only the shared progress and speedSample, which updateProgress reads from
                // another call path.
                override fun onProgress(completeSize: Long, contentLength: Long) {
                    //下载中，更新DownloadTask
                    progress.bytesDownloadedTotal = completeSize
                    speedSample.bytes = completeSize
                    speedSample.time = System.currentTimeMillis()
                }
            }
            val deferred = CloudServices.downloadService.downloadFile(fileUrl, savePath, chunkResultListener)
            downloadJob = deferred
            //下载任务结束
            deferred.invokeOnCompletion {
                downloadEndTime = System.currentTimeMillis()
            }
            // await rethrows the deferred's failure. A CancellationException from pause is not an
            // IOException, so it passes through the else branch unchanged.
            return deferred.await()
        } catch (e: Exception) {
            when (e) {
                is SocketTimeoutException -> {
                    logger.w("Network connection error during download", e)
                    throw DownloadException(
                        DownloadErrorType.NETWORK_ERROR,
                        item.rowId,
                        "Network connection error: ${e.message}",
                        e
                    )
                }
                is IOException -> {
                    logger.w("IO error during download", e)
                    throw DownloadException(
                        DownloadErrorType.NETWORK_ERROR,
                        item.rowId,
                        "IO error during download: ${e.message}",
                        e
                    )
                }
                else -> throw e
            }
        }
    }

    /*
     * 创建预览图
     */
    private suspend fun createLocalFileCover(item: DownloadRecordItem) {
        try {
            // The type is judged from fileName, while the cover is made from localFilePath.
            val fileExtensionType = FileExtensionType.fromFilePath(item.fileName)
            if (fileExtensionType == FileExtensionType.VIDEO) {
                //视频封面
                val fileCoverPath =  VideoFileUtils.saveVideoCover(item.localFilePath)
                // A null cover path leaves the item and the database untouched.
                if (fileCoverPath != null) {
                    logger.v("create local file cover fileCoverPath = $fileCoverPath")
                    item.localFileCoverPath = fileCoverPath
                    val currentTime = System.currentTimeMillis()
                    item.updatedTime = currentTime
                    if (item.rowId > 0L) {
                        val  downloadRecordDao = lazyBackup.value
                        downloadRecordDao.updateLocalCoverPath(item.rowId, fileCoverPath, currentTime)
                    }

                }

            }
        } catch (e: Exception) {
            logger.s("create local file cover", e)
        }

    }

    // Writes COMPLETED to the item, to the database row when rowId is positive, and to progress,
    // which updateProgress later copies to the list item.
    private suspend fun completeDownload(item: DownloadRecordItem) {
        //设置 下载完成 状态
        item.downloadStatus = DownloadStatus.COMPLETED.code
        item.updatedTime = System.currentTimeMillis()
        if (item.rowId > 0L) {
            val downloadRecordDao = lazyBackup.value
            downloadRecordDao.updateDownloadStatus(item.rowId, item.downloadStatus, item.updatedTime)
        }
        progress.downloadStatus = DownloadStatus.COMPLETED
        // Set to true after every completed download.
        DownloadStatusCache.firstLoad = true


    }

    // Speed is the byte delta * 1000 / the millisecond delta, smoothed with weight 0.8 on the new
    // sample. Example: lastSample 1,000,000 B, now 3,000,000 B, 2000 ms later gives an instant
    // speed of 1,000,000 B/s; with currentSpeed 500,000 the result is 0.8*1,000,000 + 0.2*500,000
    // = 900,000.
    fun updateProgress(listItem: DownloadListItem) {
         var completedBytes = progress.bytesDownloadedTotal
        val currentTime = speedSample.time
        // If no onProgress arrived since the last call, the delta is 0 or less, so instantSpeed is
        // 0 and the shown speed falls to 20% of its value on each call.
        val deltaTime = currentTime - lastSample.time
        val instantSpeed = if (deltaTime > 0) ((completedBytes - lastSample.bytes) * 1000) / deltaTime else 0L
        val weight = 0.8
        val speedValue = (instantSpeed * weight + currentSpeed * (1 - weight)).toLong()
        //更新本对象进度
        currentSpeed = speedValue
        // lastSample is mutated in place rather than replaced.
        lastSample.bytes = completedBytes
        lastSample.time = currentTime
        progress.bytesPerSecond = speedValue
        //进度未知时，从记录恢复
        if (completedBytes<=0L)  completedBytes = item.downloadSize
        listItem.bytesDownloadedTotal = completedBytes
        if(listItem.contentLength>0L){
            // A fraction from 0 to 1, not a percentage; a contentLength of 0 would divide by zero,
            // so that case shows 0.
            listItem.progress = (completedBytes.toFloat()/listItem.contentLength.toFloat())
        }else{
            listItem.progress = 0.0f
        }

        listItem.bytesPerSecond = speedValue
        listItem.formattedSpeed = CommonUtils.formatSpeed(speedValue)
        listItem.formattedContentLength = CommonUtils.formatBytes(listItem.contentLength)
        listItem.formattedBytesDownloadedTotal = CommonUtils.formatBytes(listItem.bytesDownloadedTotal)
        // progress is set to IN_PROGRESS and COMPLETED only in startDownload and completeDownload;
        // otherwise it keeps the status it had at construction.
        listItem.downloadStatus  = progress.downloadStatus

    }
}
