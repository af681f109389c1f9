package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import events.ApiHosts

/**
 * Requests pause handling for the selected download item.
 */
data class OnPauseClick(val item: TaskDownloadListViewItem) : ApiHosts()
