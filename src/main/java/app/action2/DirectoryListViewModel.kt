/*
 * Turns UI intents into directory loads, selection updates and one-shot navigation events for the
 * directory list screen. Screen state lives in uiState and is exposed read-only as uiStateFlow,
 * while navigation requests go out on eventFlow and are read through events. Opening a folder,
 * going back, tapping a stack entry and refreshing all end in loadDirectory, which stores
 * lastRequest and starts the base class's loadDirectoryList when a user is signed in. Every
 * selection change rewrites directoryItems first and only then reports the selected subset through
 * notifySelection, so the operations shown always match the stored state.
 */
package app.action2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.download.UserRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mvi.UiIntent

class DirectoryListViewModel : DirectoryViewModel() {

    /**
     * Starts with no error, the list layout, empty lists and a null entry; the other fields keep
     * the values set here until a load replaces them.
     */
    val uiState =
        MutableStateFlow(
            BrineVanListModel(
                false,
                "",
                ScreenErrorType.NONE,
                MainDirectoryListType.LIST,
                emptyList(),
                null,
                emptyList()
            )
        )
    override val uiStateFlow: StateFlow<BrineVanListModel> = uiState.asStateFlow()

    /**
     * With the default settings this flow has no replay and no buffer, so an event emitted while
     * nothing is collecting is dropped.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = eventFlow.asSharedFlow()

    var intentItem: DirectoryIntentItem? = null
    /**
     * Stays null until the first loadDirectory call; refresh and RefreshDirectoryList send it
     * again unchanged.
     */
    var lastRequest: DirectoryListRequestDto? = null
    var initialLoad = true


    /**
     * Builds a request with a null stackId, as directory clicks do; only stack navigation passes a
     * stackId.
     */
    override fun openDirectory(item: DirectoryIntentItem) {
        val fileItem = DirectoryListRequestDto(
            stackId = null,
            fileName = item.fileName,
            directoryPath = item.directoryPath,
            directoryId = item.directoryId
        )
        loadDirectory(fileItem)
    }

    /**
     * Passes null if nothing has been loaded yet, and loadDirectory forwards that null as it is.
     */
    override fun refresh() {
        loadDirectory(lastRequest)
    }

    /**
     * Marks every item, so notifySelection then reports the whole list, or an empty list when the
     * folder is empty.
     */
    override fun selectAll() {
        val updated = uiState.value.directoryItems.map { it.copy(isSelected = true) }
        uiState.value = uiState.value.copy(directoryItems = updated)
        notifySelection()
    }

    override fun deselectAll() {
        val updated = uiState.value.directoryItems.map { it.copy(isSelected = false) }
        uiState.value = uiState.value.copy(directoryItems = updated)
        notifySelection()
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            is HandleOnBackPressed -> {
                val items = uiState.value.directoryStack

                // Needs more than two stack entries to step back inside the app: for the stack
                // [root, A, B] it navigates to A at index 1. Two or fewer entries hand the back
                // press to the screen.
                if (items.size > 2) {
                    navigateToStack(items[items.size - 2])
                } else {
                    // emit suspends, so the event is sent from a new coroutine on the main thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        eventFlow.emit(HandleOnBackPressed.INSTANCE)
                    }
                }
            }

            is NavigateToSearchActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    eventFlow.emit(NavigateToSearchActivity.INSTANCE)
                }
            }

            is NavigateToTransferManagerActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    eventFlow.emit(NavigateToTransferManagerActivity.INSTANCE)
                }
            }

            is OnDirectoryStackClick -> {
                navigateToStack(intent.item)
            }

            is OnItemClick -> {
                val item = intent.item

                if (item.isDirectory) {
                    // A folder's fileId is used as its directoryId.
                    val fileItem = DirectoryListRequestDto(
                        stackId = null,
                        fileName = item.fileName,
                        directoryPath = item.directoryPath,
                        directoryId = item.fileId
                    )
                    loadDirectory(fileItem)
                } else {
                    // Previews only files of the clicked file's extension type, in the order they
                    // are listed.
                    val filesForPreview = uiState.value.directoryItems.filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }

                    val previewItems = filesForPreview.map { PreviewListItem.fromDirectoryListViewItem(it) }

                    // For the listing [a.jpg, folder, b.jpg, c.pdf], a click on b.jpg gives the
                    // filtered list [a.jpg, b.jpg] and a start index of 1.
                    val startIndex = previewItems.indexOfFirst { it.fileId == item.fileId }

                    // If the clicked id is missing from the mapped list, only a log line is
                    // written and no preview event is sent.
                    if (startIndex < 0) {
                        Log.d(
                            javaClass.simpleName,
                            "Item not found in the filtered list, navigation aborted."
                        )
                        return
                    }

                    val itemObject = PreviewListIntentItem(
                        initIndex = startIndex,
                        fileExtensionType = item.fileExtensionType,
                        previewList = previewItems
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        eventFlow.emit(NavigateToPreviewActivity(itemObject))
                    }
                }
            }

            is OnShowListTypeChange -> {
                // Runs in viewModelScope, so the save is cancelled when the view model is cleared.
                viewModelScope.launch {
                    saveListType(this@DirectoryListViewModel, intent.listType)
                }
            }

            is OnItemSelectedChange -> {
                // Matches on fileId, so every item with that id gets the new value and all other
                // items are left as they are.
                val updated = uiState.value.directoryItems.map {
                    if (it.fileId == intent.item.fileId)
                        it.copy(isSelected = intent.isSelected)
                    else
                        it
                }

                uiState.value = uiState.value.copy(directoryItems = updated)

                notifySelection()
            }

            is RefreshDirectoryList -> loadDirectory(lastRequest)
        }
    }

    /**
     * When no user is signed in, lastRequest stays as it was and only the error type changes to
     * NOT_LOGGED_IN.
     */
    fun loadDirectory(fileItem: DirectoryListRequestDto?) {
        if (UserRepository.currentUser != null) {
            // The request is stored before the load starts, so a refresh repeats it even if that
            // load fails.
            lastRequest = fileItem
            viewModelScope.launch {
                loadDirectoryList(this@DirectoryListViewModel, fileItem)
            }
        } else {
            uiState.value = uiState.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
        }
    }

    /**
     * Sends the selected items to the base class's showDirectoryOperations; the list is empty when
     * nothing is selected.
     */
    private fun notifySelection() {
        val selection = uiState.value.directoryItems.filter { it.isSelected }
        showDirectoryOperations(selection)
    }

    private fun navigateToStack(item: DirectoryStackViewItem) {
        // Choosing the root entry sends the back event instead of reloading the root; any other
        // entry is reloaded with its stackId.
        if (item.isRootDirectory) {
            CoroutineScope(Dispatchers.Main).launch {
                eventFlow.emit(HandleOnBackPressed.INSTANCE)
            }
        } else {
            val lastFileItem = DirectoryListRequestDto(
                stackId = item.stackId,
                fileName = item.fileName,
                directoryPath = item.directoryPath,
                directoryId = item.directoryId
            )

            loadDirectory(lastFileItem)
        }
    }

}
