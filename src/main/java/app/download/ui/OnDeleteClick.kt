package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import events.ApiHosts

/**
 * Requests deletion of the selected download item.
 */
data class OnDeleteClick(val item: TaskDownloadListViewItem) : ApiHosts()
