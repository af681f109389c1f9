package app.transfer.exception

import com.cloud.sophon.android.models.enums.FileFactoryExceptionType

/**
 * 文件工厂异常
 * 
 * 用于表示在文件操作过程中发生的异常。
 * 该异常会包含错误类型信息和原始异常信息。
 * 
 * @property errorType 文件工厂异常类型
 * @property localId 文件本地ID
 * @property message 异常消息描述
 * @property cause 原始异常，可以为空
 */
class FileFactoryException(
    val errorType: FileFactoryExceptionType,
    val localId: Long,
    override val message: String,
    override val cause: Exception?
) : Exception(message, cause) {

    /**
     * Unlike DownloadException, any Exception can be wrapped as the cause, and null is allowed.
     */
    override fun toString(): String =
        "FileFactoryException(localId=$localId, errorType=$errorType, message=$message, cause=$cause)"
}
