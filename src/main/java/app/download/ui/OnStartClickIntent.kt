/*
 * Intent carrying the download list item whose start was clicked.
 */
package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem

data class OnStartClick(val item: TaskDownloadListViewItem) : TaskDownloadIntent()
