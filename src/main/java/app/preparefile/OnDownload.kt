package app.preparefile

import app.data.model.DownloadListItem
import app.events.PrepareFileViewModelEvent

/**
 * PrepareFileViewModelEvent carrying the DownloadListItem it concerns.
 */
data class OnDownload(
    val item: DownloadListItem
) : PrepareFileViewModelEvent()
