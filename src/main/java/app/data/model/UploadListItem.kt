/*
 * Holds one row of an upload list: the file's identity and paths, its preview URL with request
 * headers, the upload status and error type, byte totals with their formatted text, speed and
 * progress.
 */
package app.data.model

import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.UploadErrorResponseType
import com.cloud.sophon.android.models.enums.UploadStatus

/**
 * The var fields can be changed on an existing item, and because this is a data class, changing
 * them also changes its equals and hashCode results.
 */
data class UploadListItem(
    val localId: Long,
    val fileName: String,
    val fileId: String,
    val fileExtensionType: FileExtensionType,
    val localFilePath: String,
    val localFileCoverPath: String = "",
    val fileThumbUrl: String = "",
    val filePreviewUrl: String,
    var fileUrlHeaders: Map<String, String>,
    val isLocalFileExists: Boolean = true,
    val errorType: UploadErrorResponseType = UploadErrorResponseType.UNKNOWN_ERROR,
    val uploadStatus: UploadStatus,
    var bytesSentTotal: Long,
    val contentLength: Long,
    var bytesPerSecond: Long,
    var formattedSpeed: String,
    var formattedContentLength: String,
    var formattedBytesSentTotal: String,
    val createdTime: Long,
    val updatedTime: Long = 0,
    var progress: Float,
    val taskId: String = "",
    val url: String = "",
    val objectId: String = "",
    val chId: String? = null,
    val chDirId: String? = null,
    val error_message: String = ""
)
