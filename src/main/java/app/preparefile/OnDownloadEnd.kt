package app.preparefile

import app.data.model.DownloadListItem
import app.events.PrepareFileViewModelEvent

/**
 * PrepareFileViewModelEvent carrying the DownloadListItem whose download it concerns.
 */
data class OnDownloadEnd(
    val item: DownloadListItem
) : PrepareFileViewModelEvent()
