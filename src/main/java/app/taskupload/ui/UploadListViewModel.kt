package app.taskupload.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UploadListViewModel : ViewModel() {
    val state = MutableStateFlow(TaskUploadListModel())
    val uiState = state.asStateFlow()
    /**
     * Starts as null until a lambda publishes a result.
     */
    val resultFlow = MutableStateFlow<Any?>(null)
    val result = resultFlow

    init {
        // Loading starts as soon as the view model is created.
        handleIntent(app.taskupload.ui.ViewIntent())
    }

    fun handleIntent(intent: app.taskupload.ui.ViewIntent) {
        // The intent is not read, and the load is cancelled when the view model is cleared.
        viewModelScope.launch { LoadTasksCoroutine(this@UploadListViewModel).invoke() }
    }
}
