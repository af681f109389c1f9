package app.upload

import app.download.UploadManager
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the upload list into the UI state and logs every group; on failure the error is
 * logged and the state is reset.
 */
class InitUploadTaskListLambda(private val viewModel: UploadListViewModel, private val scope: CoroutineScope) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        try {
            // Plain upload list only; no crawler statistics are merged in here.
            val uploadList = UploadManager.loadUploadList()
            val loaded = TaskUploadListViewGroup.fromUploadListGroupList(uploadList)
            uiState.value = uiState.value.copy(showList = loaded)
            // Each group is logged separately.
            for (item in loaded) {
                JsonLogger.instance.logObjects(item)
            }
            viewModel.updateRunningStatus()
        } catch (e: Exception) {
            JsonLogger.instance.logWarning("initUploadTaskList error: ${e.message}")
            // Any failure replaces the whole state with a default one, which drops the previous
            // list.
            uiState.value = TransferUploadModel()
        }
    }
}
