package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem

/**
 * Event carrying the selected download item.
 */
class OnResumeClick(val item: TaskDownloadListViewItem) : DownloadListEvent()
