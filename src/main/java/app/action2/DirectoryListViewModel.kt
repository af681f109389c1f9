package app.action2

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.core.base.CommonUtils
import app.logging.DirectoryUtils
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

/**
 * View model for one directory screen. It turns UI intents into directory loads and selection
 * updates, and sends one-off navigation events through events.
 */
class DirectoryListViewModel : DirectoryViewModel() {

    private val uiState =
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
    val uiStateFlow: StateFlow<BrineVanListModel> = uiState.asStateFlow()

    /**
     * No replay or buffer, so an event emitted while nothing collects events is dropped, not
     * delivered later.
     */
    private val eventFlow = MutableSharedFlow<CommonUtils>()
    val events: SharedFlow<CommonUtils> = eventFlow.asSharedFlow()

    private lateinit var intentItem: DirectoryIntentItem
    /**
     * Replayed by refresh and RefreshDirectoryList. It stays null until a load runs while logged
     * in, and then null is passed on.
     */
    private var lastRequest: DirectoryListRequestDto? = null
    private var initialLoad = true


    override fun openDirectory(item: DirectoryIntentItem) {
        val fileItem = DirectoryListRequestDto(
            stackId = null,
            fileName = item.fileName,
            currentPath = item.directoryPath,
            fileId = item.directoryId
        )
        loadDirectory(fileItem)
    }

    override fun refresh() {
        loadDirectory(lastRequest)
    }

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

    fun handleIntent(intent: CommonUtils) {
        when (intent) {
            DirectoryListIntents.HandleOnBackPressed -> {
                val items = uiState.value.directoryStack

                // More than two stack entries reloads the second-to-last one. For example, [root,
                // A, B] goes to A. With two or fewer entries, the screen handles back itself.
                if (items.size > 2) {
                    navigateToStack(items[items.size - 2])
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        eventFlow.emit(DirectoryListEvents.OnBackPressed)
                    }
                }
            }

            DirectoryListIntents.NavigateToSearchActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    eventFlow.emit(DirectoryListEvents.UpdateSearchItems)
                }
            }

            is DirectoryListIntents.NavigateToTransferManagerActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    eventFlow.emit(DirectoryListEvents.UploadFromOtherApps)
                }
            }

            is DirectoryListIntents.OnDirectoryStackClick -> {
                navigateToStack(intent.item)
            }

            is DirectoryListIntents.OnItemClick -> {
                val item = intent.item

                if (item.isDirectory) {
                    val fileItem = DirectoryListRequestDto(
                        stackId = null,
                        fileName = item.fileName,
                        currentPath = item.directoryPath,
                        fileId = item.fileId
                    )
                    loadDirectory(fileItem)
                } else {
                    // The preview only includes files with the clicked file's extension type.
                    // startIndex is the position in this filtered list, not the full one. For
                    // example, [dir, a.jpg, b.pdf, c.jpg] and a click on c.jpg gives [a, c] with
                    // startIndex 1.
                    val filesForPreview = uiState.value.directoryItems.filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }

                    val previewItems = filesForPreview.map { PreviewListItem.fromDirectoryListViewItem(it) }

                    val startIndex = previewItems.indexOfFirst { it.fileId == item.fileId }

                    // indexOfFirst returns -1 when no entry has the clicked fileId, so no preview
                    // event is sent.
                    if (startIndex < 0) {
                        Log.d(
                            DirectoryUtils.logTagFor(this),
                            "Item not found in the filtered list, navigation aborted."
                        )
                        return
                    }

                    val itemObject = PreviewListIntentItem(
                        startIndex = startIndex,
                        fileType = item.fileExtensionType,
                        fileItems = previewItems
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        eventFlow.emit(DirectoryListEvents.OnPreviewClicked(itemObject))
                    }
                }
            }

            is DirectoryListIntents.OnShowListTypeChange -> {
                viewModelScope.launch {
                    saveListType(intent.listType)
                }
            }

            is DirectoryListIntents.OnItemSelectedChange -> {
                // Items are matched by fileId, so every item sharing that id takes the new state.
                val updated = uiState.value.directoryItems.map {
                    if (it.fileId == intent.item.fileId)
                        it.copy(isSelected = intent.selected)
                    else
                        it
                }

                uiState.value = uiState.value.copy(directoryItems = updated)

                // This runs after the state write so the selection is read from the updated list.
                notifySelection()
            }

            is DirectoryListIntents.RefreshDirectoryList -> loadDirectory(lastRequest)
        }
    }

    private fun loadDirectory(fileItem: DirectoryListRequestDto?) {
        // While logged out, lastRequest is left unchanged and only the error type is set, so a
        // later refresh repeats the last logged-in request.
        if (UserRepository.currentUser != null) {
            lastRequest = fileItem
            viewModelScope.launch {
                loadDirectoryList(request = fileItem)
            }
        } else {
            uiState.value = uiState.value.copy(screenErrorType = ScreenErrorType.NOT_LOGGED_IN)
        }
    }

    private fun notifySelection() {
        val selection = uiState.value.directoryItems.filter { it.isSelected }
        showMoreOperationsForSelection(selection)
    }

    private fun navigateToStack(item: DirectoryStackViewItem) {
        // A root entry leaves the screen instead of reloading the root directory.
        if (item.isRootDirectory) {
            CoroutineScope(Dispatchers.Main).launch {
                eventFlow.emit(DirectoryListEvents.OnBackPressed)
            }
        } else {
            // This carries the entry's stackId, while fresh opens pass null.
            val lastFileItem = DirectoryListRequestDto(
                stackId = item.stackId,
                fileName = item.fileName,
                currentPath = item.directoryPath,
                fileId = item.directoryId
            )

            loadDirectory(lastFileItem)
        }
    }

}
