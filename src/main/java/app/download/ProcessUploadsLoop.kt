/*
 * Schedules uploads until the calling scope is cancelled or no work is left. On each pass it reads
 * the number of tracked upload jobs, and if it is below five it takes the first PENDING task in
 * PriorityComparator(4) order. It marks that task CHECKING, creates or reuses its UploadTask, and
 * starts the upload in a child coroutine. Any exception from startUpload goes to
 * UploadManager.handleOnUploadFailed. When nothing is pending and the job map is empty, it resets
 * the upload state and exits the loop.
 */
package app.download

import com.cloud.sophon.android.models.enums.UploadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import logging.AppLogger
import app.upload2.UploadTask

internal suspend fun CoroutineScope.processUploadsLoop() {
    while (isActive) {
        // Only the size read is guarded by the mutex
        val currentActiveUploads = UploadManager.listMutex.withLock { UploadManager.uploadJobs.size }
        AppLogger.v("processUploads: currentActiveUploads = $currentActiveUploads / limit = 5")

        // The limit of five is written both here and in the log text above, so both must change
        // together.
        if (currentActiveUploads < 5) {
            // Find next item and *launch* its upload
            val nextToUpload = UploadManager.tasks.values.sortedWith(PriorityComparator(4))
                .firstOrNull {
                    val status = UploadStatus.fromCode(it.uploadStatus)
                    status == UploadStatus.PENDING
                }

            if (nextToUpload != null) {
                val localId = nextToUpload.rowId
                AppLogger.v("processUploads: Found next item to start: localId = $localId")

                // Because the filter accepts only PENDING, marking the task CHECKING here stops
                // the next pass from picking it again.
                nextToUpload.uploadStatus = UploadStatus.CHECKING.code

                var task = UploadManager.getUploadJob(localId)
                if (task == null) {
                    AppLogger.v("processUploads: Creating new FileUploadSingleTask for localId = $localId")
                    task = UploadTask(nextToUpload)
                    UploadManager.uploadJobs[localId] = task
                } else {
                    AppLogger.v("processUploads: Reusing existing FileUploadSingleTask for localId = $localId")
                }

                task.listener = InAppReviewManager

                // Launch the upload
                launch {
                    AppLogger.v("processUploads: Starting upload for localId = $localId")
                    try {
                        task.startUpload()
                        AppLogger.v("processUploads: Finished startUpload() for localId = $localId")
                    } catch (e: Exception) {
                        UploadManager.handleOnUploadFailed(localId, e) // Force a failure for an unknown exception
                        AppLogger.error("processUploads: Unknown exception for localId = $localId", e)
                    }
                }
                // Waiting one second after each launch means at most one new upload starts per
                // second.
                delay(1000)

            } else if (UploadManager.uploadJobs.isEmpty()) {
                AppLogger.v("processUploads: No item can start and no active uploads. Stopping.")
                // The loop ends only when the job map is empty, so any job still tracked in it
                // keeps the loop polling.
                UploadManager.resetUploadState()
                break
            } else {
                AppLogger.v("processUploads: No item can start, but we have active uploads. Delaying...")
                delay(1000) // Wait for active uploads to finish
            }
        } else {
            AppLogger.v("processUploads: Reached max concurrency. Delaying...")
            delay(1000) // At concurrency limit, wait for one to finish
        }
    }
}
