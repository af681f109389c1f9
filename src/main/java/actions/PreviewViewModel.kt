/*
 * Drives the preview screen: a state flow tracks page loading, progress and whether controls show,
 * while handleIntent routes UI intents either into that flow or to inherited preview operations. A
 * coroutine started in init polls once a second and hides the controls after five seconds without
 * interaction, calling updateControlVisibility so the operation bar follows. ShowTitleMenu and
 * UpdateSystemTouch both toggle visibility and restart the interaction clock. Navigation requests
 * go out through events.
 */
package actions

import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.directory3.NavigationEvent

class PreviewViewModel : app.channel.preview2.PreviewViewModel() {
    /**
     * Starts loading with controls shown, and lastInteractionTime is set at construction, so the
     * first auto-hide comes about five seconds after the view model is created.
     */
    private val _state = MutableStateFlow(
        PreviewFileChannelModel(
            isLoading = true,
            loadProgress = 0,
            isControlVisible = true,
            url = ""
        )
    )
    val uiState: MutableStateFlow<PreviewFileChannelModel> = _state

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit waits
     * for active collectors.
     */
    val mutableEvents = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> = mutableEvents.asSharedFlow()

    // Auto-hide controls timer
    private var lastInteractionTime = System.currentTimeMillis()
    private var pendingHideTime = -1L // Reset to -1 five seconds after being set

    init {
        // Start auto-hide timer
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; because checks happen once a second,
            // controls hide between five and six seconds after the last interaction.
            while (true) {
                delay(1000) // Check every second
                val now = System.currentTimeMillis()

                // Auto-hide timer: if controls are visible and no interaction for 5 seconds
                if (now - lastInteractionTime >= 5000 && _state.value.isControlVisible) {
                    // Clearing isControlVisible first stops the next tick from hiding again;
                    // updateControlVisibility then hides the operation bar.
                    _state.value = _state.value.copy(isControlVisible = false)
                    updateControlVisibility(false)
                }

                // Only positive values are checked, so the -1 sentinel is left alone.
                if (pendingHideTime > 0 && now - pendingHideTime >= 5000) {
                    pendingHideTime = -1L
                }
            }
        }
    }

    /** E-sign on a preview opens the PDF editor on the file's local copy. */
    override fun openESign(item: DirectoryListViewItem) {
        item?.let {
            // Emitted on a new Main scope instead of viewModelScope, so the emit is not cancelled
            // with the view model.
            CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(NavigateToPDFCacheActivity(item))
            }
        }
    }

    fun handleIntent(intent: AppUtils) {
        // Intent types not listed here are ignored.
        when (intent) {
            is AddToRecentRecord -> {
                // Saves whatever item previewState currently holds; with no current item nothing
                // is saved.
                previewState.value.currentItem?.let { saveRecentPreview(it) }
            }
            is UpdatePageDeleteDialogVisible -> previewState.value =
                previewState.value.copy(isShowDeleteFileDialog = false)

            is DeleteChannelFiles -> loadGroupFile()
            is UpdateRenameFileDialogVisible -> setRenaming(false)
            is OnOperationRenameConfirm -> {
                renameFile(intent.rename)
            }
            is TalkSelect -> onMenuSelected(intent.type)
            is HideTalk -> clearDialog()

            is PageFinishedLoading -> _state.value = _state.value.copy(isLoading = false)
            is UpdatePageProgress -> _state.value =
                _state.value.copy(loadProgress = intent.progress)
            is ShowTitleMenu -> {
                // Toggles visibility without calling updateControlVisibility, so the operation bar
                // keeps its state; the timestamp restarts the five-second countdown.
                val newVisibility = !_state.value.isControlVisible
                _state.value = _state.value.copy(isControlVisible = newVisibility)
                lastInteractionTime = System.currentTimeMillis()
            }
            is UpdateSystemTouch -> {
                val newVisibility = !_state.value.isControlVisible
                _state.value = _state.value.copy(isControlVisible = newVisibility)
                // Unlike ShowTitleMenu, this keeps the operation bar in step with the new
                // visibility.
                updateControlVisibility(newVisibility)
                lastInteractionTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Both branches do nothing when no item is loaded.
     */
    fun updateControlVisibility(showControl: Boolean) {
        if (showControl) {
            previewState.value.currentItem?.let { showPreviewOperations(it) }
        } else {
            previewState.value.currentItem?.let { hideOperationBar() }
        }
    }
    fun onShown(){
        CoroutineScope(Dispatchers.Main).launch {
            NavigationEventEmitter(this@PreviewViewModel)
        }
    }

    /**
     * Runs the same call as onShown.
     */
    fun onHidden() {
        CoroutineScope(Dispatchers.Main).launch {
            NavigationEventEmitter(this@PreviewViewModel)
        }
    }
}
