package app.transfer.exception

import com.cloud.sophon.android.models.enums.UploadErrorType

/**
 * 上传异常
 * 
 * 用于表示在上传过程中发生的异常。
 * 
 * @property errorType 上传异常类型
 * @property localId 上传任务的本地ID
 * @property message 异常消息描述
 */
class UploadException(
    val errorType: UploadErrorType,
    val localId: Long,
    override val message: String
) : Exception(message, null as Throwable?) {

    /**
     * The cause is always null, so errorType and message alone describe the failure.
     */
    override fun toString(): String =
        "UploadException(localId=$localId, errorType=$errorType, message=$message, cause=$cause)"
}
