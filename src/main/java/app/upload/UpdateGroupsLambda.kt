package app.upload

import app.data.model.UploadListGroup
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup

/**
 * Main-thread step after loading the crawler tasks: converts the built groups into view
 * groups, publishes them as `showList` and refreshes the running status. Failures are logged.
 */
class UpdateGroupsLambda(private val viewModel: UploadListViewModel, private val groups: List<UploadListGroup>) {
    suspend operator fun invoke() {
        try {
            // If conversion throws, nothing below runs and showList keeps its previous value.
            val loaded = TaskUploadListViewGroup.fromUploadListGroupList(groups)
            viewModel.uiState.value = viewModel.uiState.value.copy(showList = loaded)
            viewModel.updateRunningStatus()
        } catch (e: Exception) {
            // Unlike the initial load, a failure here does not reset the UI state.
            JsonLogger.instance.logWarning("updateModelWithTaskGroups error: ${e.message}")
        }
    }
}
