/*
 * Lists the four states a download item or task can report.
 */
package com.cloud.sophon.android.android.models.views

enum class DownloadState {
    NOT_STARTED,
    DOWNLOADING,
    FAILED,
    COMPLETED
}
