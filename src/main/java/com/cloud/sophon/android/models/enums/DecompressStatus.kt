/*
 * Defines decompression task states coded 0 to 6 and converts stored codes and server archive
 * statuses into them.
 */
package com.cloud.sophon.android.models.enums

import com.cloud.sophon.android.models.enums.server.ServerArchiveTaskStatus

/**
 * 解压缩任务状态枚举
 * @property code Long 任务状态
 */
enum class DecompressStatus(val code: Long) {
    // 待处理
    PENDING(0),
    // 检查中
    CHECKING(1),
    // 进行中
    IN_PROGRESS(2),
    // 已完成
    COMPLETED(3),
    // 失败
    FAILED(4),
    // 已取消
    CANCELLED(5),
    // 暂停
    PAUSED(6);

    companion object {
        /**
         * 根据状态code获取DecompressStatus枚举，未匹配时返回PENDING
         */
        fun fromCode(code: Long): DecompressStatus {
            // Any unknown code, such as -1, falls back to PENDING.
            return entries.firstOrNull { it.code == code } ?: PENDING
        }
        
        /**
         * 根据服务器压缩任务状态获取DecompressStatus枚举
         * 
         * @param serverStatus 服务器压缩任务状态
         * @return 对应的DecompressStatus枚举
         */
        fun fromServerArchiveTaskStatus(serverStatus: ServerArchiveTaskStatus): DecompressStatus {
            // With no else branch, every ServerArchiveTaskStatus value must be listed here for
            // this to compile.
            return when (serverStatus) {
                // No server status yields PENDING, CANCELLED or PAUSED, and a preparing task
                // counts as CHECKING.
                ServerArchiveTaskStatus.PREPARING -> CHECKING
                ServerArchiveTaskStatus.IN_PROGRESS -> IN_PROGRESS
                ServerArchiveTaskStatus.COMPLETED -> COMPLETED
                ServerArchiveTaskStatus.FAILED -> FAILED
            }
        }
    }
}
