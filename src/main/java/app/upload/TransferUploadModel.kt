/*
 * Immutable upload screen state whose defaults give a not-paused state with an empty grouped list.
 */
package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup

data class TransferUploadModel(
    val isPauseAll: Boolean = false,
    val showList: List<TaskUploadListViewGroup> = emptyList()
)
