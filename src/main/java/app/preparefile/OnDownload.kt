package app.preparefile

import app.data.model.DownloadListItem
import mvi.UiIntent

/**
 * Download progress event carrying the DownloadListItem it concerns.
 */
data class OnDownload(
    val item: DownloadListItem
) : UiIntent
