package app.transfer.exception

import com.cloud.sophon.android.models.enums.DownloadErrorType
import java.io.IOException

/**
 * 下载异常
 * 
 * 用于表示在下载过程中发生的异常。
 * 该异常会包含错误类型信息和原始异常信息。
 * 
 * @property errorType 下载异常类型
 * @property localId 下载任务的本地ID
 * @property message 异常消息描述
 * @property cause 原始异常，可以为空
 */
class DownloadException(
    val errorType: DownloadErrorType,
    val localId: Long,
    override val message: String,
    override val cause: IOException?
) :Exception(message, cause) {

    /**
     * The cause must be an IOException, so any other failure has to be passed as null here.
     */
    override fun toString(): String =
        "DownloadException(localId=$localId, errorType=$errorType, message=$message, cause=$cause)"
}
