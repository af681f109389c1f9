/*
 * Carries counts of upload tasks by state, a completion flag and a message. It also has helpers
 * that tell whether two snapshots differ and whether a snapshot holds any nonzero count.
 */
package com.cloud.sophon.android.models.dto.parameter

data class UploadTaskStats(
    val completedCount: Int = 0,
    val failedCount: Int = 0,
    val progressCount: Int = 0,
    val pausedCount: Int = 0,
    val totalCount: Int = 0, // 总任务数
    val allTasksCompleted: Boolean = false, // 是否所有任务都完成了
    val msg: String = "",
    val insufficientCloudStorageFailedCount: Int = 0, // 云空间不足失败的任务数
    val noUploadFilePrivilegeFailedCount: Int = 0, // 没有上传文件权限失败的任务数
) {

    /**
     * 比对是否有值变化
     */
    fun equalsData(other: UploadTaskStats): Boolean {
        // Compares all nine properties, the same set the generated data-class equals checks. So a
        // differing msg alone makes this return false.
        return this.completedCount == other.completedCount &&
                this.failedCount == other.failedCount &&
                this.progressCount == other.progressCount &&
                this.pausedCount == other.pausedCount &&
                this.totalCount == other.totalCount &&
                this.allTasksCompleted == other.allTasksCompleted &&
                this.insufficientCloudStorageFailedCount == other.insufficientCloudStorageFailedCount &&
                this.noUploadFilePrivilegeFailedCount == other.noUploadFilePrivilegeFailedCount &&
                this.msg == other.msg
    }

    /**
     * 判断当前数据有效
     */
    fun isValid(): Boolean {
        // True when any of the seven counts is above zero. allTasksCompleted and msg are ignored,
        // so a default instance, or one with only msg or the flag set, is not valid.
        return completedCount > 0 ||
                failedCount > 0 ||
                progressCount > 0 ||
                pausedCount > 0 ||
                totalCount > 0 ||
                insufficientCloudStorageFailedCount > 0 ||
                noUploadFilePrivilegeFailedCount > 0
    }
}
