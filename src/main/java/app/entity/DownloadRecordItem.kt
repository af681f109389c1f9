package app.entity

import app.api.ApiHosts
import app.data.model.DownloadListItem
import app.database.DownloadRecordEntity
import app.download.UserRepository
import app.nav.base.CommonUtils

import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.FileExtensionType

import io.ktor.http.HttpHeaders

/**
 * Wrapper class for DownloadRecordEntity
 */
data class DownloadRecordItem(
    public var rowId: Long = 0L,
    public var stringId: String = "",
    public var userId: String = "",
    public var status: Long = 0L,
    public var createdTime: Long = 0L,
    public var updatedTime: Long = 0L,
    public var fileId: String = "",
    public var downloadStatus: Long = 0L,
    public var fileUrl: String = "",
    public var fileCoverUrl: String = "",
    public var fileMd5: String = "",
    public var fileSize: Long = 0L,
    public var fileName: String = "",
    public var downloadSize: Long = 0L,
    public var downloadExpires: Long = 0L,
    public var downloadErrorType: Long = 0L,
    public var downloadErrorMessage: String = "",
    public var localFilePath: String = "",
    public var localFileCoverPath: String = "",
    var isInStats: Boolean = false
) {

    /**
     * Decoded from the numeric downloadStatus code on every read, so it tracks later changes to
     * that field.
     */
    val isCompleted: Boolean
        get() = DownloadStatus.fromCode(downloadStatus) == DownloadStatus.COMPLETED

    fun toDownloadItem(): DownloadListItem {
        // Fraction of bytes received. For example, 512 of 2048 bytes gives 0.25. A fileSize of
        // zero or less gives 0, which avoids dividing by zero. The division is done in Float
        // because fileSize is converted first.
        val progress = if (this.fileSize > 0) {
            this.downloadSize / this.fileSize.toFloat()
        } else 0f
        val status = DownloadStatus.fromCode(this.downloadStatus)
        // A completed download always shows 1, so stale byte counts cannot leave a finished item
        // looking partial.
        val currentProgress = if (status == DownloadStatus.COMPLETED) {
            1f
        } else {
            progress
        }
        // Local paths and isLocalFileExists are set only for COMPLETED, so partial files are never
        // offered. The extension type is taken from fileName. The headers read the current user's
        // token at call time, and the value becomes "Bearer null" when no user is signed in.
        return DownloadListItem(
            localId = this.rowId,
            fileName = this.fileName,
            fileId = this.fileId,
            fileExtensionType = FileExtensionType.fromFilePath(this.fileName),
            localFilePath = if (status == DownloadStatus.COMPLETED) this.localFilePath else "",
            localFileCoverPath = if (status == DownloadStatus.COMPLETED) this.localFileCoverPath else "",
            fileThumbUrl = this.fileCoverUrl,
            filePreviewUrl = ApiHosts.baseUrl + "/api/cd/file/view/${this.fileId}",
            fileUrlHeaders = mapOf(
                HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                HttpHeaders.Referrer to ApiHosts.baseUrl,
            ),
            isLocalFileExists = status == DownloadStatus.COMPLETED,
            downloadStatus = status,
            bytesDownloadedTotal = this.downloadSize,
            contentLength = this.fileSize,
            formattedContentLength = CommonUtils.formatBytes(this.fileSize),
            formattedBytesDownloadedTotal = CommonUtils.formatBytes(this.downloadSize),
            createdTime = this.createdTime,
            updatedTime = this.updatedTime,
            progress = currentProgress,
            download_error_message = downloadErrorMessage,
        )
    }

    /**
     * Converts this item back to a DownloadRecordEntity
     */
    fun toEntity(): DownloadRecordEntity {
        // Copies every column one to one, including rowId as _id. isInStats has no column and is
        // not carried over.
        return DownloadRecordEntity(
            _id = this.rowId,
            string_id = this.stringId,
            user_id = this.userId,
            status = this.status,
            created_time = this.createdTime,
            updated_time = this.updatedTime,
            file_id = this.fileId,
            download_status = this.downloadStatus,
            file_url = this.fileUrl,
            file_cover_url = this.fileCoverUrl,
            file_md5 = this.fileMd5,
            file_size = this.fileSize,
            file_name = this.fileName,
            download_size = this.downloadSize,
            download_expires = this.downloadExpires,
            download_error_type = this.downloadErrorType,
            download_error_message = this.downloadErrorMessage,
            local_file_cover_path = this.localFileCoverPath,
            local_file_path = this.localFilePath
        )
    }

    /**
     * Labels use the entity's snake_case column names under the DownloadRecordEntityItem prefix.
     * isInStats is printed last.
     */
    override fun toString(): String {
        return "DownloadRecordEntityItem(_id=${this.rowId}, " +
                "string_id=${this.stringId}, " +
                "user_id=${this.userId}, " +
                "status=${this.status}, " +
                "created_time=${this.createdTime}, " +
                "updated_time=${this.updatedTime}, " +
                "file_id=${this.fileId}, " +
                "download_status=${this.downloadStatus}, " +
                "file_url=${this.fileUrl}, " +
                "file_cover_url=${this.fileCoverUrl}, " +
                "file_md5=${this.fileMd5}, " +
                "file_size=${this.fileSize}, " +
                "file_name=${this.fileName}, " +
                "download_size=${this.downloadSize}, " +
                "download_expires=${this.downloadExpires}, " +
                "download_error_type=${this.downloadErrorType}, " +
                "download_error_message=${this.downloadErrorMessage}, " +
                "local_file_path=${this.localFilePath}, " +
                "local_file_cover_path=${this.localFileCoverPath}, " +
                "isInStats=${this.isInStats})"
    }
}
