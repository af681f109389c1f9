/*
 * Immutable download snapshot with sizes kept as strings, a nullable speed, a progress value and a
 * DownloadState.
 */
package com.cloud.sophon.android.android.models.views

data class DownloadTask(
    val url: String,
    val fileId: String,
    val fileName: String,
    val downloadedSize: String,
    val totalSize: String,
    val speed: String?,
    val progress: Float,
    val status: DownloadState
)
