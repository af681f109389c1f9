/*
 * Carries a version update's release details together with its local download progress, for
 * display. The release fields come from a VersionUpdateDto through from(), while the download
 * fields keep their defaults: not started, zero progress and bytes, and an empty path and message.
 * All fields are vals, so each later download state needs a new instance, for example through
 * copy().
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.results.dto.VersionUpdateDto

/**
 * 版本信息视图模型
 */
data class VersionInfoViewItem(
    val versionId: String = "",
    val versionName: String = "",
    val versionCode: Int = 0,
    val downloadUrl: String = "",
    val webDownloadUrl: String = "",
    val releaseNotes: String = "",
    val forceUpdate: Boolean = false,
    val updateSize: Long = 0,
    val releaseDate: Long = 0,
    val checksum: String = "",
    val minSupportedVersion: Int = 0,

    val isDownloading: Boolean = false,
    val downloadProgress: Float = 0f,
    val downloadStatus: VersionDownloadStatus = VersionDownloadStatus.NOT_STARTED,
    val downloadFailedMessage: String = "",
    val apkFilePath: String = "",
    val downloadedBytes: Long = 0,
    val totalBytes: Long = 0
) {
    companion object {
        /**
         * Copies the eleven release fields one by one; downloadStatus and the other download
         * fields keep their defaults, so a fresh item always reports NOT_STARTED.
         */
        fun from(dto: VersionUpdateDto): VersionInfoViewItem {
            return VersionInfoViewItem(
                versionId = dto.versionId,
                versionName = dto.versionName,
                versionCode = dto.versionCode,
                downloadUrl = dto.downloadUrl,
                webDownloadUrl = dto.webDownloadUrl,
                releaseNotes = dto.releaseNotes,
                forceUpdate = dto.forceUpdate,
                updateSize = dto.updateSize,
                releaseDate = dto.releaseDate,
                checksum = dto.checksum,
                minSupportedVersion = dto.minSupportedVersion
            )
        }
    }
}
