/*
 * Describes an app update and builds itself from an AppVersionInfoResult, whose values arrive as
 * strings. The companion factory parses numbers and flags and fills the fields that the result
 * does not supply with empty or zero defaults.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.AppVersionInfoResult

data class VersionUpdateDto(
    val versionId: String,
    val versionName: String,
    val versionCode: Int,

    // 双下载地址
    val downloadUrl: String,         // APP端下载地址
    val webDownloadUrl: String,      // Web端下载地址

    val releaseNotes: String,
    val forceUpdate: Boolean,
    val updateSize: Long,            // 更新包大小
    val releaseDate: Long,           // 发布时间
    val checksum: String,
    val minSupportedVersion: Int     // 最小支持版本
) {

    companion object {

        /**
         * No parse here can throw. A versionCode of "12" gives 12, but "1.2" gives 0. forceUpdate
         * accepts only exactly "true" or "false", so "TRUE" gives false. A non-numeric packageSize
         * or releaseDate gives 0L. versionId keeps the raw versionCode string.
         */
        fun fromAppVersionInfoResult(result: AppVersionInfoResult) =
            VersionUpdateDto(
                versionId = result.versionCode,
                versionName = result.versionName,
                versionCode = result.versionCode.toIntOrNull() ?: 0,

                downloadUrl = result.downloadUrl,
                webDownloadUrl = "",

                releaseNotes = result.releaseNotes,
                forceUpdate = result.forceUpdate.toBooleanStrictOrNull() ?: false,
                updateSize = result.packageSize.toLongOrNull() ?: 0L,
                releaseDate = result.releaseDate.toLongOrNull() ?: 0L,
                checksum = "",

                minSupportedVersion = 0
            )

    }

}
