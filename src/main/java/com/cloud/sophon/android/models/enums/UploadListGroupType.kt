/*
 * Splits the upload list into incomplete and completed groups.
 */
package com.cloud.sophon.android.models.enums

enum class UploadListGroupType {
    INCOMPLETE, // 未传完
    COMPLETE // 已完成
}
