package app.preview.pic

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the PreviewPicActivity, responsible for managing the UI data and
 * handling user interactions related to the picture preview feature.
 *
 * This class extends [DirectoryViewModel] and holds the [PreviewPicModel] state.
 * It handles the preview intents, toggles and auto-hides the controls, and emits
 * a shared event that makes the activity close itself.
 */
class PreviewPicViewModel : DirectoryViewModel() {
    /**
     * With the empty initial list, every ActionResetFileId index is out of range.
     */
    private val mutableModel = MutableStateFlow(
        PreviewPicModel(
            currentPage = 0,
            isControlVisible = true,
            currentItem=null,
            showList = listOf()
        )
    )
    val model = mutableModel
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, so only a
     * collector active at emit time sees it.
     */
    private val mutableEvents = MutableSharedFlow<AnalyticsBackend>()
    val sharedEvents = mutableEvents.asSharedFlow()

    init {
        // Launch a coroutine that periodically checks for auto-hide trigger
        viewModelScope.launch {
            while (true) {
                // Waiting first means the fields declared below this init block, which are
                // initialized after it, are only read once construction has finished.
                delay(1000) // Check every second

                val now = System.currentTimeMillis()
                // Controls hide on the first one-second tick at least 5000 ms after the last
                // toggle, so between 5 and 6 seconds later; with no toggle, timing starts at
                // construction.
                val shouldHide = now - lastInteractionTime >= 5000 // 5 seconds
                if (shouldHide && model.value.isControlVisible) {
                    model.value = model.value.copy(isControlVisible = false)
                    updateControlsVisibility(false)
                }

                // Reset the auto-hide timestamp once it has expired
                if (autoHideStartTime > 0 && now - autoHideStartTime >= 5000) {
                    autoHideStartTime = -1
                }
            }
        }
    }

    /**
     * Handles an incoming intent from the PreviewPicActivity.
     *
     * Opens the current item elsewhere, toggles the controls, or selects
     * the item at the given index of the show list.
     *
     * @param intent The intent to be processed.
     */
    fun handleIntent(intent: BitmapListUtils) {
        when (intent) {
            DownloadTask2 -> {
                val current = model.value.currentItem
                if (current != null) {
                    sharePreviewListItem(current)
                }
            }

            SendCodeIntent -> {
                val newVisible = !model.value.isControlVisible
                model.value = model.value.copy(isControlVisible = newVisible)
                updateControlsVisibility(newVisible)
                // Showing the controls again restarts the five-second auto-hide countdown.
                lastInteractionTime = System.currentTimeMillis()
            }

            is UpdateCurrentItem -> {
                val index = intent.index
                // An out-of-range index only logs a warning and leaves the current item unchanged.
                if (index >= 0 && index < model.value.showList.size) {
                    model.value = model.value.copy(currentItem=model.value.showList[index])
                    val current = model.value.currentItem
                    current?.let {
                        saveRecentPreview(current)
                    }
                } else {
                    ServiceUtils.tagOf(this)
                    JsonLogger.logWarning("PreviewPicViewModel: Invalid index $index, list size: ${model.value.showList.size}")
                }
            }
        }
    }

    /**
     * Updates the visibility of control elements in the PreviewPicActivity.
     *
     * This function is called to show or hide control elements (e.g., toolbars, buttons)
     * based on the provided [visible] flag.
     *
     * @param visible A boolean indicating whether the control elements should be visible.
     */
    fun updateControlsVisibility(visible: Boolean) {
        if(visible){
            model.value.currentItem?.let {
                showPreviewOperations(it)
            }
        }else{
            model.value.currentItem?.let {
                hideOperationBar()
            }
        }
    }

    private var lastInteractionTime = System.currentTimeMillis()

    private var autoHideStartTime = -1L


    /**
     * Uses its own main-thread scope rather than viewModelScope, so clearing the view model does
     * not cancel this emit.
     */
    fun onStart() {
        CoroutineScope(Dispatchers.Main).launch {
            mutableEvents.emit(AnalyticsBackend)
        }
    }

    fun onStop() {
        CoroutineScope(Dispatchers.Main).launch {
            mutableEvents.emit(AnalyticsBackend)
        }
    }
}
