package com.cloud.sophon.android.models.enums

/**
 * 下载任务状态枚举
 * @property code Long 任务状态
 */
enum class DownloadStatus(val code: Long) {
    // 待下载
    PENDING(0),
    // 下载中
    IN_PROGRESS(1),
    // 已完成
    COMPLETED(2),
    // 失败
    FAILED(3),
    // 已取消
    CANCELLED(4),
    // 检查中
    CHECKING(5),
    // 暂停
    PAUSE(6),
    // 网络错误
    NETWORK(5555);

    companion object {
        /**
         * 根据状态code获取DownloadStatus枚举，未匹配时返回PENDING
         */
        fun fromCode(code: Long): DownloadStatus {
            // NETWORK's 5555 lies outside the 0 to 6 run. Unknown codes such as 7 fall back to
            // PENDING.
            return values().firstOrNull { it.code == code } ?: PENDING
        }
    }
}
