package app.download

import app.entity.DownloadRecordItem
import app.upload2.DownloadTask2
import com.cloud.sophon.android.models.enums.DownloadStatus
import log.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class DownloadProcessor {
    suspend fun processLoop(scope: CoroutineScope) {
        while (true) {
            // Checked at the top of each pass so cancelling the scope ends the loop. The delays
            // below also end it, since they are cancellable.
            if (!scope.isActive) {
                return
            }

            // Snapshot the pending tasks under queryMutex and copy them with toMap, so the loop
            // below works on a stable copy without holding the lock.
            val tasksToProcess = DownloadTaskManager.queryMutex.withLock {
                DownloadTaskManager.downloadTasks.filterValues {
                    DownloadStatus.fromCode(it.downloadStatus) == DownloadStatus.PENDING
                }.toMap()
            }

            // The loop ends only when nothing is pending and no job is registered. Each failure
            // path must remove its job from downloadJobs, or this branch keeps polling every
            // second.
            if (tasksToProcess.isEmpty()) {
                // If no tasks to process and no ongoing downloads, stop processing
                val noOngoingDownloads = DownloadTaskManager.mapMutex.withLock {
                    DownloadTaskManager.downloadJobs.isEmpty()
                }
                if (noOngoingDownloads) {
                    AppLogger.v("No tasks to process and no ongoing downloads. Stopping processing loop.")
                    DownloadTaskManager.finishBatch() // Notify that the batch is finished
                    return
                }
                // If there are no tasks but there are ongoing downloads, wait and check again
                delay(1000L) // Wait a bit before checking for new work
                continue
            }

            tasksToProcess.toList().forEach { (offset, task) ->
                if (DownloadStatus.fromCode(task.downloadStatus) == DownloadStatus.PENDING) {
                    task.downloadStatus = DownloadStatus.CHECKING.code // Mark as processing

                    var requiredDownloadTask : DownloadTask2? = null
                    val id = task.id // Use item.id as a unique identifier for the task
                    // The lookup and the insert share one mapMutex section, so each id gets at
                    // most one DownloadTask2.
                    DownloadTaskManager.mapMutex.withLock {
                        // Reuse the job already registered for this id, otherwise create one
                        requiredDownloadTask = DownloadTaskManager.getDownloadJob(id)
                        if (requiredDownloadTask == null) {
                            requiredDownloadTask = DownloadTask2(task) // Create new task
                            // 将任务添加到执行任务列表，标志着进入执行
                            DownloadTaskManager.downloadJobs[id] = requiredDownloadTask!!
                        }
                    }
                    // Each task runs in its own coroutine, so one slow task does not hold up the
                    // polling loop.
                    scope.launch {
                        permitTask(task, requiredDownloadTask, id, offset)
                    }
                }
            }

            delay(300L) // Small delay to allow tasks to be processed and statuses updated
        }
    }

    /** Ends a task in ERROR, removes it and drops its job. */
    private suspend fun failTask(task: DownloadRecordItem, checkedGroupFileIndexItem: Long, offset: Long) {
        task.errorCode = DownloadErrorCode.ERROR_DE_FILE_DOWNLOAD_ID
        task.updateDownloadStatus(DownloadStatus.ERROR)
        AppLogger.i("downloadManager: startSingleDownload failed: ${task.errorCode} ${task.errorMessage}")
        // 获取地址失败的任务不会加入下载任务列表
        // Remove the processed item after handling
        DownloadTaskManager.remove(offset)
        // Drops the job registered for this id so the processing loop can reach
        // its stop condition.
        DownloadTaskManager.mapMutex.withLock {
            DownloadTaskManager.downloadJobs.remove(checkedGroupFileIndexItem)
        }
    }

    private suspend fun permitTask(
        task: DownloadRecordItem, downloadTask: DownloadTask2?, checkedGroupFileIndexItem: Long, offset: Long) {
            // A resourceType matching neither code changes nothing: the status stays CHECKING and
            // the job stays registered.
            when(task.resourceType) {
                GroupFileTypeEnum.LOCAL_DOWNLOAD_PATH.code -> {
                    val optionDownloadId = task.fileID.toString()
                    if (optionDownloadId.isNotEmpty()) {
                        task.updateDownloadStatus(DownloadStatus.DOWNLOADING)
                        executeDownload(task, downloadTask, optionDownloadId, offset)
                    } else {
                        // 获取地址失败
                        failTask(task, checkedGroupFileIndexItem, offset)
                        return
                    }
                }
                GroupFileTypeEnum.DATA_FILE_PATH.code -> {
                    // A task without a body key ends in ERROR and drops its job.
                    val encBodyKey = task.encodeBodyKey
                    if (encBodyKey == null) {
                        failTask(task, checkedGroupFileIndexItem, offset)
                        return
                    }
                    val optionFileItemTmp = OptionFileItem(
                        url = task.url,
                        optionDownloadId = checkedGroupFileIndexItem.toString(),
                        optionUpdateTime = task.updateAt,
                        optionPrivacyEnum = RmFilePrivacyEnum.PrivacyFile,
                        encBodyKey = encBodyKey,
                        Progress = task.progress,
                        errorCode = 0
                    )
                    if (optionFileItemTmp != null) {
                        val optionDownloadId = optionFileItemTmp.optionDownloadId ?: ""
                        if (optionDownloadId.isNotEmpty()) {
                            task.updateDownloadStatus(DownloadStatus.DOWNLOADING)
                            executeDownload(task, downloadTask, optionDownloadId, offset)
                        } else {
                            // 获取下载ID失败
                            failTask(task, checkedGroupFileIndexItem, offset)
                            return
                        }
                    }
                }
            }
    }

    private suspend fun executeDownload(
        task: DownloadRecordItem,
        downloadTask: DownloadTask2?,
        optionDownloadId: String,
        offset: Long
    ) {
    }

}
