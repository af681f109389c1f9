/*
 * Holds one decompression task as a mutable record: every field is a var, so status, error type,
 * timestamps and progress can be reassigned on an existing instance.
 */
package app.data.model

import com.cloud.sophon.android.models.enums.DecompressErrorType
import com.cloud.sophon.android.models.enums.DecompressStatus

data class DecompressListItem(
    var fileId: String,
    var fileName: String,
    var decompressDirectoryId: String,  // 选择的解压目录id
    /**
     * 解压任务id
     */
    var decompressId: String,
    /**
     * 解压全局状态
     */
    var decompressStatus: DecompressStatus,
    /**
     * 解压全局错误类型
     */
    var decompressErrorType: DecompressErrorType,
    /**
     * 创建时间, 精确到毫秒
     */
    var createdTime: Long,
    /**
     * 更新时间, 精确到毫秒
     */
    var updatedTime: Long,
    var progress: Float
)
