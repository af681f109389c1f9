/*
 * Holds one download task's state in a form ready for a list screen, with raw byte counts and
 * speed beside preformatted text. The companion factory builds it by copying every value from a
 * DownloadListItem.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.FileExtensionType
import app.data.model.DownloadListItem

/**
 * Only fileId, fileExtensionType and download_error_message can be reassigned after construction.
 * When download_error_message is omitted it defaults to an empty string.
 */
data class TaskDownloadListViewItem(
    val localId: Long,
    val fileName: String,
    var fileId: String,
    var fileExtensionType: FileExtensionType,
    val localFilePath: String,
    val localFileCoverPath: String,
    val fileThumbUrl: String,
    val filePreviewUrl: String,
    val fileUrlHeaders: Map<String, String>,
    val isLocalFileExists: Boolean,
    val downloadStatus: DownloadStatus,
    val bytesDownloadedTotal: Long,
    val contentLength: Long,
    val bytesPerSecond: Long,
    val formattedSpeed: String,
    val formattedContentLength: String,
    val formattedBytesDownloadedTotal: String,
    val createdTime: Long,
    val updatedTime: Long,
    val progress: Float,
    var download_error_message: String = "",
) {

    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor's. Many
         * neighbours share a type (String, Long), so a swapped pair would still compile. The same
         * fileUrlHeaders map instance is shared with the source item.
         */
        fun fromDownloadListItem(item: DownloadListItem): TaskDownloadListViewItem {
            return TaskDownloadListViewItem(
                item.localId,
                item.fileName,
                item.fileId,
                item.fileExtensionType,
                item.localFilePath,
                item.localFileCoverPath,
                item.fileThumbUrl,
                item.filePreviewUrl,
                item.fileUrlHeaders,
                item.isLocalFileExists,
                item.downloadStatus,
                item.bytesDownloadedTotal,
                item.contentLength,
                item.bytesPerSecond,
                item.formattedSpeed,
                item.formattedContentLength,
                item.formattedBytesDownloadedTotal,
                item.createdTime,
                item.updatedTime,
                item.progress,
                item.download_error_message
            )
        }
    }
}
