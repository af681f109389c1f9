package app.download

import app.transfer.exception.DownloadException
import app.upload2.DownloadTask2
import com.cloud.sophon.android.models.enums.DownloadErrorType
import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.requests.dto.AddToDownloadItemDto
import download.createDownloadTask
import filedetail.toFileDetail
import logging.AppLogger

class DownloadLaunchAction(private val dto: AddToDownloadItemDto) {
     suspend fun run() {

        try {
            try {
                val task = createDownloadTask(dto)
                val fileDetail = task.toFileDetail()
                SingleFileDownloadManager.currentItem = fileDetail
                // publish the task before starting so the progress timer can see it
                DownloadTask2(fileDetail).also {
                    SingleFileDownloadManager.downloadTask = it
                }.startDownload()
                // startDownload returning is not enough: only a completed file counts as success,
                // and anything else becomes an error.
                if (fileDetail.isCompleted) {
                    // download succeed
                    fileDetail.downloadStatus = DownloadStatus.COMPLETED.code
                    // Status is set to COMPLETED first so the stored record carries it.
                    SingleFileDownloadManager.fileDownloadRecordDao.insertDownloadRecord(fileDetail.toEntity())
                    AppLogger.info("SingleFileDownloadManager: File downloaded successfully at ${fileDetail.localFileCoverPath}")
                } else {
                    throw DownloadException(
                        DownloadErrorType.UNKNOWN_ERROR,
                        fileDetail.id,
                        "Download did not complete successfully",
                        null
                    )
                }
            } catch (e: Exception) {
                // Reached by creation failures and by the incomplete-download error above.
                SingleFileDownloadManager.onDownloadError(e)
                AppLogger.error("SingleFileDownloadManager: Unknown error", e)
            }
        } finally {
            // Runs after success and after any failure, even one thrown by the error handler.
            SingleFileDownloadManager.clearCacheAndEmit()
        }
    }


}
