package app.preparefile

import app.data.model.DownloadListItem
import mvi.UiIntent

/**
 * Download end event carrying the DownloadListItem whose download it concerns.
 */
data class OnDownloadEnd(
    val item: DownloadListItem
) : UiIntent
