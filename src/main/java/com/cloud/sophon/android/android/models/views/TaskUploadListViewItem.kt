/*
 * Holds the display state of one upload row. The companion factory fills it by copying an
 * UploadListItem field by field, and nothing here computes or validates a value.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.UploadErrorResponseType
import com.cloud.sophon.android.models.enums.UploadStatus
import app.data.model.UploadListItem

/**
 * fileId, fileExtensionType and errorType are var, so they can change after construction. Because
 * the data-class equals, hashCode and copy all include them, changing one also changes equality.
 * error_message defaults to an empty string only when a caller builds the item directly.
 */
data class TaskUploadListViewItem(
	val localId: Long,

	val fileName: String,

	val taskId: String,

	val url: String,

	var fileId: String,

	var fileExtensionType: FileExtensionType,

	val localFilePath: String,

	val localFileCoverPath: String,

	val fileThumbUrl: String,

	val filePreviewUrl: String,

	val fileUrlHeaders: Map<String, String>,

	val isLocalFileExists: Boolean,

	var errorType: UploadErrorResponseType,

	val uploadStatus: UploadStatus,

	val bytesSentTotal: Long,

	val contentLength: Long,

	val bytesPerSecond: Long,

	val formattedSpeed: String,

	val formattedContentLength: String,

	val formattedBytesSentTotal: String,

	val createdTime: Long,

	val updatedTime: Long,

	val progress: Float,

	val objectId: String,

	val error_message: String = ""

) {

	companion object {
		/**
		 * Maps each property by name with no conversion. progress and the formatted speed and size
		 * strings are taken as given, not recomputed from bytesSentTotal or contentLength.
		 * fileUrlHeaders passes the same map instance rather than a copy.
		 */
		fun fromUploadListItem(item: UploadListItem): TaskUploadListViewItem {
			return TaskUploadListViewItem(
				localId = item.localId,
				fileName = item.fileName,
				taskId = item.taskId,
				url = item.url,
				fileId = item.fileId,
				fileExtensionType = item.fileExtensionType,
				localFilePath = item.localFilePath,
				localFileCoverPath = item.localFileCoverPath,
				fileThumbUrl = item.fileThumbUrl,
				filePreviewUrl = item.filePreviewUrl,
				fileUrlHeaders = item.fileUrlHeaders,
				isLocalFileExists = item.isLocalFileExists,
				errorType = item.errorType,
				uploadStatus = item.uploadStatus,
				bytesSentTotal = item.bytesSentTotal,
				contentLength = item.contentLength,
				bytesPerSecond = item.bytesPerSecond,
				formattedSpeed = item.formattedSpeed,
				formattedContentLength = item.formattedContentLength,
				formattedBytesSentTotal = item.formattedBytesSentTotal,
				createdTime = item.createdTime,
				updatedTime = item.updatedTime,
				progress = item.progress,
				objectId = item.objectId,
				error_message = item.error_message
			)
		}
	}
}
