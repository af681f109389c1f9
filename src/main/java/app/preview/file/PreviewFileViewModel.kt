/*
 * Keeps the preview screen's state in a state flow and its one-off events in a shared flow, and
 * inherits showPreviewOperations and hideOperationBar from DirectoryViewModel. A loop started at
 * creation wakes once a second and hides the controls after 5 s without interaction. handleIntent
 * turns screen intents into state copies, and both toggle intents restart that idle clock.
 * setPlaybackVisible mirrors the controls' visibility onto the operation bar, but only while a
 * current item is set.
 */
package app.preview.file

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class PreviewFileViewModel : DirectoryViewModel() {

    /**
     * currentItem starts as null, so setPlaybackVisible and AddToRecentRecord do nothing until an
     * item is set.
     */
    private val _state = MutableStateFlow(
        PreviewFileModel(
            isLoading = true,
            loadProgress = 0,
            currentItem = null,
            isControlVisible = true,
            url = ""
        )
    )
    val state = _state
    /**
     * This has no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    /**
     * This is set at construction, so with no input the first auto-hide comes about 5 s after the
     * view model is created.
     */
    private var lastInteractionTime = System.currentTimeMillis()
    private var hideDeadline = -1L

    init {
        // Hides the controls once 5 seconds pass without interaction.
        viewModelScope.launch {
            while (true) {
                delay(1000)
                val now = System.currentTimeMillis()

                // Ticks are 1 s apart, so with the last touch at t=0 the controls hide on the
                // first tick at or after 5000 ms, which falls between 5 and 6 s.
                if (now - lastInteractionTime >= 5000 && _state.value.isControlVisible) {
                    _state.value = _state.value.copy(isControlVisible = false)
                    setPlaybackVisible(false)
                }

                // A positive value marks a deadline, and it goes back to -1 once 5 s have passed
                // since it.
                if (hideDeadline > 0 && now - hideDeadline >= 5000) {
                    hideDeadline = -1L
                }
            }
        }
    }

    fun onItemSelected(item: DirectoryListViewItem) {
        if (item == null) return
        // Emitting in a new Main scope keeps this function non-suspending, and the launch is not
        // cancelled with viewModelScope.
        CoroutineScope(Dispatchers.Main).launch {
            _events.emit(NavigateToPDFCacheActivity(item))
        }
    }


    fun handleIntent(intent: CommonUtils) {
        when(intent) {
            ActionOpenSearch -> {
                _state.value = _state.value.copy(isLoading = false)
            }
            is UpdatePageProgress -> {
                _state.value = _state.value.copy(loadProgress = intent.progress)
            }
            SignUpUiState -> {
                // Unlike UpdateSystemTouch, this toggles only the overlay and leaves the operation
                // bar unchanged.
                val visible = !state.value.isControlVisible
                _state.value = _state.value.copy(isControlVisible = visible)
                lastInteractionTime = System.currentTimeMillis()
            }

            is UpdateSystemTouch -> {
                val visible = !state.value.isControlVisible
                _state.value = _state.value.copy(isControlVisible = visible)
                // The new value is passed on, so the operation bar shows or hides together with
                // the overlay.
                setPlaybackVisible(visible)
                lastInteractionTime = System.currentTimeMillis()

            }

            is AddToRecentRecord -> {
                val current = _state.value.currentItem
                if (current != null) {
                    saveRecentPreview(current)
                }
            }

        }
    }

    fun setPlaybackVisible(visible: Boolean) {
        if (visible) {
            val currentItem = _state.value.currentItem
            if (currentItem != null) {
                showPreviewOperations(currentItem)
            }
        } else {
            if (_state.value.currentItem != null) {
                hideOperationBar()
            }

        }
    }

    fun onStart() {
        // This emits the same FinishEvent that onStop does.
        CoroutineScope(Dispatchers.Main).launch {
            _events.emit(FinishEvent)
        }
    }

    fun onStop() {
        CoroutineScope(Dispatchers.Main).launch {
            _events.emit(FinishEvent)
        }
    }


}
