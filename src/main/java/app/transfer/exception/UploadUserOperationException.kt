package app.transfer.exception

import com.cloud.sophon.android.models.enums.UploadUserOperationType

/**
 * 上传用户操作异常
 * 
 * 用于表示在上传过程中发生的用户操作异常。
 * 
 * @property errorType 上传用户操作异常类型
 * @property localId 上传任务的本地ID
 * @property message 异常消息描述
 */
class UploadUserOperationException(
    val errorType: UploadUserOperationType,
    val localId: Long,
    override val message: String
) : Exception(message, null as Throwable?) {

    /**
     * The cause is always null, so toString always prints cause=null and the reason is in
     * errorType.
     */
    override fun toString(): String =
        "UploadUserOperationException(localId=$localId, errorType=$errorType, message=$message, cause=$cause)"
}
