/*
 * Keeps the upload list screen state in a state flow exposed read-only as uiState, plus a nullable
 * result flow that outside objects may set. Construction and each task action end with
 * handleIntent, which reloads the list through loadTasksCoroutine.
 */
package app.taskupload.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.UploadItem
import app.download.UploadManager
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UploadListViewModel : ViewModel() {
    val state = MutableStateFlow(TaskUploadListModel())
    val uiState = state.asStateFlow()
    val resultFlow = MutableStateFlow<Any?>(null)
    /**
     * result is the same mutable flow as resultFlow, so a write through either name reaches
     * collectors of both.
     */
    val result = resultFlow

    init {
        handleIntent(ViewIntent())
    }

    /** The task's sheet: upload it again, stop it, or delete it; the list then reloads. */
    suspend fun retryUpload(item: TaskUploadListViewItem) {
        UploadManager.startTask(UploadItem(item.localId))
        handleIntent(ViewIntent())
    }

    suspend fun cancelUpload(item: TaskUploadListViewItem) {
        UploadManager.cancelAndPauseTask(UploadItem(item.localId))
        handleIntent(ViewIntent())
    }

    suspend fun deleteUpload(item: TaskUploadListViewItem) {
        UploadManager.deleteTask(item.localId, false)
        handleIntent(ViewIntent())
    }

    fun handleIntent(intent: ViewIntent) {
        // launch returns at once, so each suspend action completes before its reload runs.
        viewModelScope.launch { loadTasksCoroutine(this@UploadListViewModel) }
    }
}
