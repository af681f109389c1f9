/*
 * Holds one upload job as a mutable record and turns it into an UploadListItem for display,
 * deriving progress, status, error type, preview URL and request headers from the stored fields.
 * Every field is a var with a null or zero default, so instances are filled in after construction.
 * equals and hashCode walk the same field list, with hashCode also folding in a fixed zero, and
 * toString prints that list under snake_case labels. Because all of these read mutable state, a
 * record changed while it is a key in a hash-based collection can no longer be found there.
 */
package app.entity

import app.data.model.UploadListItem
import app.nav.base.CommonUtils
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.UploadErrorType
import com.cloud.sophon.android.models.enums.UploadStatus
import app.download.UserRepository
import io.ktor.http.HttpHeaders
import config.ApiHosts

@Suppress("PropertyName")
class UploadRecordEntityItem {
    /**
     * The object, policy and upload-setting fields from here through uploadSettingSessionId are
     * never read by toUploadTask; they only take part in equals, hashCode and toString.
     */
    var objectPath: String? = null
    var objectSize: Long = 0
    var objectSourceEnabled: Long = 0
    var objectThumb: Long = 0
    var objectType: String? = null
    var policyFileType: String? = null
    var policyMaxSize: Long = 0
    var policyName: String? = null
    var policyType: String? = null
    /**
     * Kept as a raw Long with no unit conversion in this class; the chunk size and expiry are
     * compared and printed but not applied here.
     */
    var uploadSettingChunkSize: Long = 0
    var uploadSettingExpires: Long = 0
    var uploadSettingSessionId: String? = null

    // 统计标记：是否已计入统计
    var isInStats : Boolean = false

    // 当前已重试次数
    var currentRetry : Int = 0

    /**
     * chId and chDirId are handed to UploadListItem unchanged, so unlike most string fields they
     * can reach it as null rather than an empty string.
     */
    var chId: String? = null

    var chDirId: String? = null

    /**
     * 唯一标识符
     */
    var rowId: Long = 0

    /**
     * 唯一字符序号
     */
    var stringId: String? = null

    /**
     * 所属用户ID
     */
    var userId: String? = null

    /**
     * 状态
     */
    var status: Long = 0

    /**
     * 创建时间
     */
    var createdTime: Long = 0

    /**
     * 更新时间
     */
    var updatedTime: Long = 0

    /**
     * 任务场景
     */
    var taskScene: Long? = 0

    /**
     * 原始文件路径
     */
    var filePath: String? = null

    /**
     * 原始文件封面图路径
     */
    var fileCoverPath: String? = null

    /**
     * 上传状态
     */
    var uploadStatus: Long = 0

    /**
     * 上传后的FileId
     */
    var fileId: String? = null

    /**
     * 上传后的文件URL
     */
    var fileUrl: String? = null

    /**
     * 上传后的文件封面URL
     */
    var fileCoverUrl: String? = null

    /**
     * 上传后的文件MD5
     */
    var fileMd5: String? = null

    /**
     * 上传后的文件大小
     */
    var fileSize: Long = 0

    /**
     * 上传后的文件名称
     */
    var fileName: String? = null

    /**
     * 成功分片下标
     */
    var successChunkIndex: Long = 0

    /**
     * 成功传输字节总数
     */
    var successBytesSentTotal: Long = 0

    /**
     * 失败类型
     */
    var errorType: Long = 0

    /**
     * 失败消息
     */
    var errorMessage: String? = null

    /**
     * 目录父级ID
     */
    var directoryParent: String? = null

    /**
     * 保存策略ID
     */
    var directoryPolicyId: String? = null

    /**
     * 目录创建时间
     */
    var objectCreateDate: String? = null

    /**
     * 目录时间
     */
    var objectDate: String? = null
    /**
     * objectId reaches UploadListItem with an empty-string fallback, while objectName is not used
     * by toUploadTask.
     */
    var objectId: String? = null
    var objectName: String? = null

    // 转换为UploadListItem的方法
    fun toUploadTask(): UploadListItem {
        // Progress comes from the confirmed byte total, not the chunk index: 512 bytes sent of
        // 2048 gives 0.25.
        val uploadBytesSentTotal = successBytesSentTotal
        // The extension type is taken from the uploaded file name rather than the local filePath;
        // a null name is passed as an empty string.
        val fileExtensionType = FileExtensionType.fromFilePath(fileName ?: "")
        val fileTotalSize = fileSize
        // The size guard keeps a zero or negative fileSize from producing NaN or Infinity; such
        // records show 0 progress.
        val progress = if (fileTotalSize > 0) {
            uploadBytesSentTotal.toFloat() / fileTotalSize
        } else 0f
        val uploadStatus = UploadStatus.fromCode(uploadStatus)
        // A COMPLETED status forces full progress, so a record whose stored byte total lags behind
        // fileSize still shows 1.0.
        val displayProgress = if (uploadStatus == UploadStatus.COMPLETED) 1f else progress
        // The stored numeric code is first mapped to UploadErrorType and then converted to the
        // response type that UploadListItem expects.
        val errorType = UploadErrorType.fromCode(errorType).toUploadErrorResponseType()
        val fileThumbUrl = fileCoverUrl
        // The preview URL is rebuilt from the configured base host and fileId on every call, so a
        // base URL change shows up on the next conversion.
        val filePreviewUrl = ApiHosts.baseUrl + "/api/cd/file/view/" + fileId
        // Headers read the current user's token at conversion time, so items built earlier keep
        // the token that was current then. Speed fields start at zero and empty text because the
        // record stores no transfer rate.
        return UploadListItem(
            localId = rowId,
            fileName = fileName ?: "",
            fileId = fileId ?: "",
            fileExtensionType = fileExtensionType,
            localFilePath = filePath ?: "",
            localFileCoverPath = fileCoverPath ?: "",
            fileThumbUrl = fileThumbUrl ?: "",
            filePreviewUrl = filePreviewUrl,
            fileUrlHeaders = mapOf(
                HttpHeaders.Authorization to "Bearer " + UserRepository.currentUser?.token,
                HttpHeaders.Referrer to ApiHosts.baseUrl
            ),
            isLocalFileExists = true,
            errorType = errorType,
            uploadStatus = uploadStatus,
            bytesSentTotal = uploadBytesSentTotal,
            contentLength = fileTotalSize,
            bytesPerSecond = 0,
            formattedSpeed = "",
            formattedContentLength = CommonUtils.formatBytes(fileTotalSize),
            formattedBytesSentTotal = CommonUtils.formatBytes(uploadBytesSentTotal),
            createdTime = createdTime,
            updatedTime = updatedTime,
            progress = displayProgress,
            objectId = objectId ?: "",
            chId = chId,
            chDirId = chDirId,
            error_message = errorMessage ?: "",
        )
    }

    // 重写 equals，逐个校验所有字段一致
    override fun equals(other: Any?): Boolean {
        // Compares every field, including the counters isInStats and currentRetry, so two records
        // for the same row that differ only in retry count are unequal. Any new field must be
        // added both here and in hashCode so that equal objects keep hashing alike.
        if (this === other) return true // 同一个对象，肯定相等
        // 判断 other 是不是当前类的实例，不是就不相等
        if (other !is UploadRecordEntityItem) return false

        // 逐个比较每个字段，全部一样才返回 true
        return rowId == other.rowId &&
                stringId == other.stringId &&
                userId == other.userId &&
                status == other.status &&
                createdTime == other.createdTime &&
                updatedTime == other.updatedTime &&
                taskScene == other.taskScene &&
                filePath == other.filePath &&
                fileCoverPath == other.fileCoverPath &&
                uploadStatus == other.uploadStatus &&
                fileId == other.fileId &&
                fileUrl == other.fileUrl &&
                fileCoverUrl == other.fileCoverUrl &&
                fileMd5 == other.fileMd5 &&
                fileSize == other.fileSize &&
                fileName == other.fileName &&
                successChunkIndex == other.successChunkIndex &&
                successBytesSentTotal == other.successBytesSentTotal &&
                errorType == other.errorType &&
                errorMessage == other.errorMessage &&
                directoryParent == other.directoryParent &&
                directoryPolicyId == other.directoryPolicyId &&
                objectCreateDate == other.objectCreateDate &&
                objectDate == other.objectDate &&
                objectId == other.objectId &&
                objectName == other.objectName &&
                objectPath == other.objectPath &&
                objectSize == other.objectSize &&
                objectSourceEnabled == other.objectSourceEnabled &&
                objectThumb == other.objectThumb &&
                objectType == other.objectType &&
                policyFileType == other.policyFileType &&
                policyMaxSize == other.policyMaxSize &&
                policyName == other.policyName &&
                policyType == other.policyType &&
                uploadSettingChunkSize == other.uploadSettingChunkSize &&
                uploadSettingExpires == other.uploadSettingExpires &&
                uploadSettingSessionId == other.uploadSettingSessionId &&
                isInStats == other.isInStats &&
                currentRetry == other.currentRetry &&
                chId == other.chId &&
                chDirId == other.chDirId
    }

    // 重写 hashCode，必须和 equals 对齐
    override fun hashCode(): Int {
        // 按字段顺序逐个乘 31 累加哈希
        var result = rowId.hashCode()
        // Nullable String and Long? fields use Kotlin's null-safe hashCode, which gives 0 for
        // null, so a record left at its defaults still hashes without throwing.
        result = 31 * result + stringId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + updatedTime.hashCode()
        // A null taskScene and a taskScene of 0 both add 0 here, yet equals treats them as
        // different; that is allowed, since only equal objects must share a hash.
        result = 31 * result + taskScene.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileCoverPath.hashCode()
        result = 31 * result + uploadStatus.hashCode()
        result = 31 * result + fileId.hashCode()
        result = 31 * result + fileUrl.hashCode()
        result = 31 * result + fileCoverUrl.hashCode()
        result = 31 * result + fileMd5.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + successChunkIndex.hashCode()
        result = 31 * result + successBytesSentTotal.hashCode()
        result = 31 * result + errorType.hashCode()
        result = 31 * result + errorMessage.hashCode()
        result = 31 * result + directoryParent.hashCode()
        result = 31 * result + directoryPolicyId.hashCode()
        result = 31 * result + objectCreateDate.hashCode()
        result = 31 * result + objectDate.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + objectName.hashCode()
        result = 31 * result + objectPath.hashCode()
        result = 31 * result + objectSize.hashCode()
        result = 31 * result + objectSourceEnabled.hashCode()
        result = 31 * result + objectThumb.hashCode()
        result = 31 * result + objectType.hashCode()
        result = 31 * result + policyFileType.hashCode()
        result = 31 * result + policyMaxSize.hashCode()
        result = 31 * result + policyName.hashCode()
        result = 31 * result + policyType.hashCode()
        result = 31 * result + uploadSettingChunkSize.hashCode()
        result = 31 * result + uploadSettingExpires.hashCode()
        result = 31 * result + uploadSettingSessionId.hashCode()
        // file_is_copied_to_internal 固定为 0
        result = 31 * result + 0L.hashCode()
        result = 31 * result + isInStats.hashCode()
        // currentRetry is an Int, so its value is added directly; a retry count of 3 adds 3.
        result = 31 * result + currentRetry
        result = 31 * result + chId.hashCode()
        result = 31 * result + chDirId.hashCode()
        return result
    }

    // 重写 toString
    override fun toString(): String {
        // Labels use snake_case names and print rowId as _id; the file_is_copied_to_internal entry
        // is literal text, not a field.
        return "UploadRecordEntityItem(_id=$rowId, string_id=$stringId, user_id=$userId, status=$status, created_time=$createdTime, updated_time=$updatedTime, task_scene=$taskScene, file_path=$filePath, file_cover_path=$fileCoverPath, upload_status=$uploadStatus, file_id=$fileId, file_url=$fileUrl, file_cover_url=$fileCoverUrl, file_md5=$fileMd5, file_size=$fileSize, file_name=$fileName, success_chunk_index=$successChunkIndex, success_bytes_sent_total=$successBytesSentTotal, error_type=$errorType, error_message=$errorMessage, directory_parent=$directoryParent, directory_policy_id=$directoryPolicyId, object_create_date=$objectCreateDate, object_date=$objectDate, object_id=$objectId, object_name=$objectName, object_path=$objectPath, object_size=$objectSize, object_source_enabled=$objectSourceEnabled, object_thumb=$objectThumb, object_type=$objectType, policy_file_type=$policyFileType, policy_max_size=$policyMaxSize, policy_name=$policyName, policy_type=$policyType, upload_setting_chunk_size=$uploadSettingChunkSize, upload_setting_expires=$uploadSettingExpires, upload_setting_session_id=$uploadSettingSessionId, file_is_copied_to_internal=0, isInStats=$isInStats, currentRetry=$currentRetry, chId=$chId, chDirId=$chDirId)"
    }
}
