package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import events.ApiHosts

/**
 * Requests opening the file represented by the selected download item.
 */
data class OnOpenFileItemClick(val item: TaskDownloadListViewItem) : ApiHosts()
