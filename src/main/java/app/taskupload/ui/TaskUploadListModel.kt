/*
 * Immutable upload list state: a loading flag, optional error text and the items to show.
 */
package app.taskupload.ui

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

data class TaskUploadListModel(
    val isLoading: Boolean = false,
    val error: String? = null,
    val showList: List<TaskUploadListViewItem> = emptyList(),
)
