package com.cloud.sophon.android.models.enums

/**
 * 下载列表分组类型
 */
enum class DownloadListGroupType {
    /** 未完成下载分组 */
    INCOMPLETE,
    /** 已完成下载分组 */
    COMPLETE
}
