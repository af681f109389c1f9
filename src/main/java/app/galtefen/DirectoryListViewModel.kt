/*
 * Runs a directory listing screen: it loads listings through DirectoryListLoader, keeps the items,
 * selection and error in one state flow, and turns UI intents into new loads or navigation events.
 * Every move between directories builds a DirectoryListRequestDto and goes through loadDirectory,
 * which remembers the request so that refresh and RefreshIntent can repeat it. A selection change
 * rewrites the item list and then calls updateSelectionState, which copies the selected items into
 * the base class's operation state so the share overlay works on them. The members at the end
 * expose this state, the events and base-class operations to the loader and collector helpers that
 * act on this model.
 */
package app.galtefen

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.directory3.DirectoryViewModel
import app.directory3.ShowCreateDirectoryDialog as UpdateCreateFolderDialogVisible
import app.log.JsonLogger
import app.log.LogTags
import app.logging.logTag
import app.ui.compose.AppUtils
import app.download.HomeBannerRepository
import app.download.UserRepository
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.enums.ResponseCode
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
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import android.util.Log
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto

class DirectoryListViewModel : DirectoryViewModel() {
    /**
     * The listing's single model. Each change replaces it with a copy(), so collectors of uiState
     * see every update.
     */
    private val state = MutableStateFlow(GalteFenListModel())
    val uiState: StateFlow<GalteFenListModel> =
        state.asStateFlow()
    /**
     * No replay is configured, so an event emitted while nothing collects is dropped rather than
     * queued.
     */
    val events = MutableSharedFlow<NavigationEvent>()
    val eventFlow = events.asSharedFlow()

    /**
     * The last request that loadDirectory accepted. It is null until the first load, and refresh
     * and back navigation build on it.
     */
    var request: DirectoryListRequestDto? = null
    var intentItem:DirectoryIntentItem? = null

    /**
     * Opening a directory from outside starts a new path, so stackId is null.
     */
    override fun openDirectory(item: DirectoryIntentItem) {
        loadDirectory(
            DirectoryListRequestDto(
                directoryId = item.directoryId,
                fileName = item.fileName,
                directoryPath = item.directoryPath,
                stackId = null
            )
        )
    }

    /**
     * Repeats the last request. Before any load it passes null on to the loader.
     */
    override fun refresh() {
        loadDirectory(
            request
        )
    }

    /**
     * Syncs the share button and the overlay's selection after every item is deselected.
     */
    override fun clearSelection() {
        state.value = state.value.copy(
            directoryItems = state.value.directoryItems.map { item ->
                item.copy(isSelected = false)
            }
        )
        updateSelectionState()
    }

    override fun selectAll() {
        state.value = state.value.copy(
            directoryItems = state.value.directoryItems.map { item ->
                item.copy(isSelected = true)
            }
        )
        updateSelectionState()
    }

    /**
     * Without a signed-in user, the screen shows NOT_LOGGED_IN and the request is not stored, so a
     * later refresh repeats the previous request.
     */
    fun loadDirectory(request: DirectoryListRequestDto?) {
        if (UserRepository.currentUser == null) {
            state.value = state.value
                .copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
            return
        }
        // The request is stored before the load starts, so it becomes the refresh target even if
        // that load fails.
        this.request = request
        // The load runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            DirectoryListLoader(this@DirectoryListViewModel, request)()
        }
    }

    fun handleIntent(intent: AppUtils) {
        when (intent) {
            is RefreshIntent -> {
                loadDirectory(this.request)
            }

            is OnItemSelectedChange -> {
                // Only items whose fileId matches the intent's item change. Every other item keeps
                // its selection.
                state.value = state.value.copy(
                    directoryItems = state.value.directoryItems.map { folder ->
                        if (folder.fileId == intent.item.fileId) {
                            folder.copy(isSelected = intent.isSelected)
                        } else {
                            folder
                        }
                    }
                )
                updateSelectionState()
            }

            is OnItemClick -> {
                val item = intent.item
                // A file opens a preview of every file in the listing with the same extension
                // type, in listing order. For example, with [a.pdf, folder, b.jpg, c.pdf],
                // clicking c.pdf gives [a.pdf, c.pdf] and index 1.
                if (!item.isDirectory) {
                    val items = state.value.directoryItems.filter { item_ ->
                        !item_.isDirectory && item_.fileExtensionType == item.fileExtensionType

                    }.map { PreviewListItem.fromDirectoryListViewItem(it) }
                    val index = items.indexOfFirst { it.fileId == item.fileId }
                    // If the clicked file is missing from the filtered list, no preview opens.
                    if (index < 0) {
                        // Item not found in the filtered list, navigation aborted.
                        logTag()
                        return
                    }

                    val listIntent =
                        PreviewListIntentItem(
                            index,
                            item.fileExtensionType,
                            items
                        )
                    // The emission runs in its own Main-thread scope rather than viewModelScope,
                    // so clearing the ViewModel does not cancel it.
                    CoroutineScope(Dispatchers.Main).launch {
                        events.emit(NavigateToPreviewActivity(listIntent))
                    }
                } else {
                    // A directory click opens the child directory as a new stack entry, so stackId
                    // is null.
                    loadDirectory(
                        DirectoryListRequestDto(
                            directoryId = item.fileId,
                            fileName = item.fileName,
                            directoryPath = item.directoryPath,
                            stackId = null
                        )
                    )
                }
            }

            is OnDirectoryStackClick ->
                loadDirectory(
                    DirectoryListRequestDto(
                        directoryId = intent.item.directoryId,
                        fileName = intent.item.fileName,
                        directoryPath = intent.item.directoryPath,
                        stackId = intent.item.stackId
                    )
                )

            SelectDirectoryIntent -> {
                val selectedItems = state.value.directoryItems.filter { it.isSelected }
                // The selection and COPY_LINK are written before the share operations show, so the
                // overlay reads them.
                directoryUiState.value = directoryUiState.value.copy(
                    selectDirectoryItems = selectedItems,
                    currentPdfExportMethod = PdfExportMethod.COPY_LINK
                )
                shareSelectedItems()
            }

            ClearIntent -> {
                // Asks the base class to show its create-folder dialog.
                handleDirectoryIntent(UpdateCreateFolderDialogVisible(true))
            }

            OpenPreviewIntent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    events.emit(OpenPreviewActivity())
                }
            }

            OnBackIntent -> {
                val stack = state.value.directoryStack
                // With stack [root, docs, work], this loads docs using its own stackId. With a
                // single entry, the activity closes instead.
                if (stack.size > 1) {
                    // Parent directory is the second-to-last stack entry
                    val item = stack[stack.size - 2]
                    loadDirectory(
                        DirectoryListRequestDto(
                            directoryId = item.directoryId,
                            fileName = item.fileName,
                            directoryPath = item.directoryPath,
                            stackId = item.stackId
                        )
                    )
                } else
                    CoroutineScope(Dispatchers.Main).launch {
                        events.emit(CloseDirectoryActivity())
                    }
            }
        }
    }

    /**
     * The share button is enabled only when at least one item is selected. Both operation dialogs
     * are hidden, and the analytics event is logged on every call.
     */
    fun updateSelectionState() {
        val selectedItems = state.value.directoryItems.filter { it.isSelected }
        state.value = state.value.copy(
            isShareBtnEnable = selectedItems.isNotEmpty()
        )
        AnalyticsTracker.logEvent("click_more", mapOf("content" to ""))
        directoryUiState.value = directoryUiState.value.copy(
            isShowDirectoryOperationDialog = false,
            isShowDirectoryOperationDialogTop = false,
            selectDirectoryItems = selectedItems
        )
    }

    /**
     * After the base class handles the share, the user task "5" is completed. On success, the
     * launcher opens with share_files_task_completed set.
     */
    override fun onShareResult(item: ShareOperationItem, message: String) {
        super.onShareResult(item, message)
        LogTags.logTag()
        JsonLogger.logVerbose("当前是分享链接成功:" + item + "  " + message)
        // If the listing type is empty, the task step is skipped.
        if (state.value.type.isEmpty()) return
        viewModelScope.launch {
            try {
                val bannerResponse =
                    HomeBannerRepository.completeUserTask("5")
                if (ResponseCode.fromCode(bannerResponse.code) == ResponseCode.SUCCESS) {
                    val bundle = Bundle().apply {
                        putBoolean("share_files_task_completed", true)
                    }
                    viewModelScope.launch {
                        events.emit(NavigateToLauncherActivity(bundle))
                    }
                } else {
                    // On a non-success code, the server message is shown and recorded for
                    // analytics.
                    showError(bannerResponse.msg)
                    AnalyticsTracker.logEvent(
                        "task_share_reward_fail",
                        mapOf("content" to bannerResponse.msg)
                    )
                }
            } catch (e: Exception) {
                // An exception is logged and tracked but not shown to the user. A null message
                // becomes the text "null".
                logError(e.message.toString(), e)
                AnalyticsTracker.logEvent(
                    "task_share_reward_fail",
                    mapOf("content" to e.message.toString())
                )
            }
        }
    }


    /** The listing's state and events under the names that the activity and the loaders use. */
    val mutableState: MutableStateFlow<GalteFenListModel> get() = state
    /**
     * The same flow as events, exposed as mutable so helpers can emit into it.
     */
    val mutableEvents: MutableSharedFlow<NavigationEvent> get() = events
    var directoryIntentItem: DirectoryIntentItem?
        get() = intentItem
        set(value) {
            intentItem = value
        }
    /**
     * This is the base class's operationState. Selection and overlay flags written here reach the
     * share and operation dialogs.
     */
    val directoryUiState get() = operationState

    /**
     * The event is built only when this runs, and the call suspends like emit.
     */
    suspend fun emitEvent(event: () -> NavigationEvent) = events.emit(event())

    /**
     * Lets helpers replace the model by applying a function to its current value.
     */
    fun updateListState(transform: (GalteFenListModel) -> GalteFenListModel) {
        state.value = transform(state.value)
    }

    fun shareSelectedItems() = showShareOperations()

    fun handleDirectoryIntent(intent: Any) = super.handleIntent(intent)

    fun showError(message: String) = showMessage(message)

    fun logError(message: String, e: Throwable) {
        Log.e(javaClass.simpleName, message, e)
    }

    /** A failed load keeps the items shown and marks the screen LOAD_FAILED. */
    fun handleFailure(result: BaseResult<*>) {
        state.value = state.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
    }

    /** The overlay's selection follows the listing: a new listing starts with the given one. */
    fun clearSelectedItems(items: List<DirectoryListViewItem>) {
        directoryUiState.value = directoryUiState.value.copy(selectDirectoryItems = items)
    }

    /**
     * The breadcrumb stack is kept by the base class through updateCurrentDirectory.
     */
    fun setDirectoryStack(stackList: List<DirectoryStackListResultDto>) = updateCurrentDirectory(stackList)

    /**
     * Runs ListTypeRestorer against this ViewModel.
     */
    fun restoreListType() = ListTypeRestorer(this)()

    /**
     * Suspends while LifecycleCollector runs for the given activity.
     */
    suspend fun collectLifecycle(owner: GalteFenListActivity) = LifecycleCollector(owner)()

    /** Whether a listing is loading. */
    val loadingState: StateFlow<Boolean> =
        state.map { it.isLoading }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * An upload picked on this screen for UploadTaskCollector. Files picked through the overlay go
     * through the base's nullableState, which DirectoryOperationActivity handles.
     */
    val uploadItemState = MutableStateFlow<AddTaskToUploadItem?>(null)
    /**
     * A read-only view of uploadItemState for collectors.
     */
    val uploadItemFlow: StateFlow<AddTaskToUploadItem?> get() = uploadItemState
}
