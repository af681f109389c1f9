/*
 * Mutable data class holding one download's display fields, with progress starting at 0.0 and
 * state at NOT_STARTED.
 */
package com.cloud.sophon.android.android.models.views

data class DownloadItem(
    var id: String,
    var url: String,
    var fileId: String,
    var filePreview: String,
    var fileName: String,
    var fileSize: String,
    var totalTime: String,
    var progress: Float = 0.0f,
    var state: DownloadState = DownloadState.NOT_STARTED
)
