/*
 * Screen state: pause-all flag plus grouped download list shown.
 */
package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewGroup

data class TransferDownloadModel(
    val isPauseAll: Boolean,
    val showList: List<TaskDownloadListViewGroup>,
)
