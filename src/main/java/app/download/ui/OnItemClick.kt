package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import events.ApiHosts

/**
 * Click on the selected download item.
 */
data class OnItemClick(val item: TaskDownloadListViewItem) : ApiHosts()
