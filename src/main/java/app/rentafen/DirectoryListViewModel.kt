/*
 * Drives a folder-browsing screen where the user picks a destination to move files to, or to save
 * a share into. All screen data lives in one RentaFenListModel inside mutableState, which is
 * exposed read-only as uiState, while one-off events go through a SharedFlow. UI actions arrive as
 * AppUtils intents in handleIntent, which either updates the state, loads a folder through
 * loadDirectoryList, or emits a navigation event. setMoveList and a loaded directoryStack must
 * both be in place before a move can pass its checks in moveSelectedItems.
 */
package app.rentafen

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.directory3.ShowCreateDirectoryDialog as UpdateCreateFolderDialogVisible
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.ui.compose.AppUtils
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import android.util.Log
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import kotlinx.coroutines.flow.StateFlow

class DirectoryListViewModel : DirectoryViewModel() {

    /**
     * The screen starts with no error, the LIST layout and empty lists. Every later update
     * replaces this value with a copy, so collectors of uiState see a new object each time.
     */
    val mutableState = MutableStateFlow(
        RentaFenListModel(
            false,
            "",
            ScreenErrorType.NONE,
            MainDirectoryListType.LIST,
            emptyList(),
            emptyList(),
            emptyList(),
            false,
            false,
            null
        )
    )

    val uiState = mutableState.asStateFlow()

    /**
     * Without replay, an event emitted while nothing is collecting is lost.
     */
    val mutableEvents = MutableSharedFlow<ActionBase2>()

    val events = mutableEvents.asSharedFlow()

    /**
     * Holds the last request passed to loadDirectoryList, so refresh and retry load the same
     * folder again. It is null before the first load.
     */
    private var requestDto: DirectoryListRequestDto? = null

    /**
     * The setter gets another JVM name so it does not clash with the setIntentItem function below,
     * which has the same signature. Assigning this property directly skips the state update that
     * function makes.
     */
    @set:JvmName("assignIntentItem") var intentItem: DirectoryIntentItem? = null

    /**
     * Nothing runs when neither the current user nor the cached entity gives a userId.
     */
    fun loadUserData() {
        val user = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
        val userId = user?.userId
        if (userId != null) {
            viewModelScope.launch {
                RecordShareSaveCountJob(userId, this@DirectoryListViewModel).run()
            }
        }
    }

    /**
     * Every item is marked, and the selection operations are then refreshed with the new
     * selection.
     */
    override fun selectAll() {
        val updatedItems = mutableState.value.directoryItems.map {
            it.copy(isSelected = true)
        }
        mutableState.value = mutableState.value.copy(directoryItems = updatedItems)
        collectSelectedItems()
    }

    override fun clearSelection() {
        val updatedItems = mutableState.value.directoryItems.map {
            it.copy(isSelected = false)
        }
        mutableState.value = mutableState.value.copy(directoryItems = updatedItems)
        collectSelectedItems()
    }

    fun onMoveClick() {
        moveSelectedItems()
    }

    /**
     * Unlike a folder tap in ItemClick, this takes the id from the item's directoryId, and it
     * sends no stackId.
     */
    override fun openDirectory(item: DirectoryIntentItem) {
        loadDirectoryList(
            DirectoryListRequestDto(
                stackId = null,
                fileName = item.fileName,
                directoryPath = item.directoryPath,
                directoryId = item.directoryId
            )
        )
    }

    /**
     * Repeats the last request, which is null if nothing has been loaded yet.
     */
    override fun onRefresh() {
        loadDirectoryList(requestDto)
    }

    /**
     * Passes the chosen dialog type to the base class, then tries the move again with the same
     * checks.
     */
    fun onSubscriptionDialogResult(dialogType: SubscriptionDialogType) {
        onSubscriptionDialogRequested(dialogType)
        moveSelectedItems()
    }

    /**
     * The request is stored before the load starts, so a refresh repeats it even if this load
     * fails. When no user is logged in, only the error type changes and the previous request is
     * kept.
     */
    fun loadDirectoryList(request: DirectoryListRequestDto?) {
        if (UserRepository.currentUser != null) {
            JsonLogger.instance.logObjects("getDirectoryList", request)
            requestDto = request
            viewModelScope.launch {
                DirectoryListLoader(this@DirectoryListViewModel, request)
            }
        } else {
            mutableState.value = mutableState.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
        }
    }

    /**
     * Called after every selection change, so the operations on offer always match the items
     * currently checked.
     */
    private fun collectSelectedItems() {
        val selectedItems =
            mutableState.value.directoryItems.filter { it.isSelected }
        showMoreOperationsForSelection(selectedItems)
    }

    /**
     * Reports the first missing precondition as a toast: first the items to move, then a loaded
     * folder.
     */
    private fun moveSelectedItems() {
        val selectedIntentList = mutableState.value.intentList
        if (selectedIntentList.isEmpty()) {
            postValue(R.string.no_items_selected)
            return
        }

        // The last stack entry is the folder currently shown, i.e. the move target
        val targetFolderStack = mutableState.value.directoryStack.lastOrNull()
        if (targetFolderStack == null) {
            postValue(R.string.no_target_folder_selected)
            return
        }
        // Runs in viewModelScope, so the job is cancelled when the view model is cleared.
        viewModelScope.launch {
            RentaFenShareJob(this@DirectoryListViewModel, targetFolderStack).run()
        }
    }

    /**
     * Intent types that match none of the branches below are ignored.
     */
    fun handleIntent(intent: AppUtils) {
        when (intent) {
            is ClickHandlerLambda -> {
                // Used as the retry when the error is closed, and it reloads the last request.
                loadDirectoryList(requestDto)
            }

            is ItemSelectedChange -> {
                val updated = mutableState.value.directoryItems.map {
                    // Every item whose fileId matches takes the new value, and all other items are
                    // left unchanged.
                    if (it.fileId == intent.item.fileId) it.copy(isSelected = intent.selected) else it
                }
                mutableState.value = mutableState.value.copy(directoryItems = updated)

                collectSelectedItems()
            }

            is ShowListTypeChange -> {
                viewModelScope.launch {
                    SaveListTypeJob(this@DirectoryListViewModel, intent.listType).run()
                }
            }

            is ItemClick -> {
                val item = intent.item
                // For example, with items [a.jpg, Photos folder, b.png, c.jpg], tapping c.jpg
                // gives previewFiles [a.jpg, c.jpg] and initIndex 1. Folders and files of other
                // types are left out.
                if (!item.isDirectory) {
                    val previewFiles = mutableState.value.directoryItems
                        .filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }
                        .map { PreviewListItem.fromDirectoryListViewItem(it) }

                    val index = previewFiles.indexOfFirst { it.fileId == item.fileId }
                    // If the tapped item is not in the filtered list, handleIntent returns without
                    // navigating.
                    if (index < 0) {
                        ServiceUtils.logger(this).warn(
                            "Item not found in the filtered list, navigation aborted."
                        )
                        return
                    }

                    val previewList = PreviewListIntentItem(
                        previewList = previewFiles,
                        fileExtensionType = item.fileExtensionType,
                        initIndex = index
                    )
                    // This runs in a new scope on the main dispatcher, outside viewModelScope.
                    CoroutineScope(Dispatchers.Main).launch {
                        PreviewNavigationEmitter(this@DirectoryListViewModel, previewList).emit()
                    }
                } else {
                    // The tapped folder's own fileId is sent as the directoryId of the request.
                    val request = DirectoryListRequestDto(
                        stackId = null,
                        fileName = item.fileName,
                        directoryPath = item.directoryPath,
                        directoryId = item.fileId
                    )
                    loadDirectoryList(request)
                }
            }

            is DirectoryStackClick -> {
                val item = intent.item
                // Unlike taps in the list, a breadcrumb tap keeps the entry's stackId.
                val request = DirectoryListRequestDto(
                    stackId = item.stackId,
                    fileName = item.fileName,
                    directoryPath = item.directoryPath,
                    directoryId = item.directoryId
                )
                loadDirectoryList(request)
            }

            is CancelAction -> {
                // The submit button maps to this intent, so it starts the move.
                moveSelectedItems()
            }

            is ConfirmAction -> {
                // Dispatches the create-folder intent from the base package, with visible set to
                // true.
                handleIntent(UpdateCreateFolderDialogVisible(visible = true))
            }

            is BackEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    NavigationEventEmitter(this@DirectoryListViewModel).emit()
                }
            }

            is ClearIntent -> {
                val directoryStack = mutableState.value.directoryStack
                // With the stack [root, A, B] showing B, index size - 2 = 1 loads A. At the root
                // there is no parent, so a refresh event is emitted instead.
                if (directoryStack.size > 1) {
                    // Go up to the parent of the folder currently shown
                    val request = directoryStack[directoryStack.size - 2].let { item ->
                        DirectoryListRequestDto(
                            stackId = item.stackId,
                            fileName = item.fileName,
                            directoryPath = item.directoryPath,
                            directoryId = item.directoryId
                        )
                    }
                    loadDirectoryList(request)
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        RentaFenEventEmitter(this@DirectoryListViewModel).emitRefresh()
                    }
                }
            }
        }
    }

    /** The item of the share being saved, or of the folder where a move starts. */
    fun setIntentItem(item: DirectoryIntentItem?) {
        // A null item resets both flags to false and clears the share id.
        intentItem = item
        mutableState.value = mutableState.value.copy(
            isFromShare = item?.isFromShare ?: false,
            shareId = item?.shareId ?: "",
            isSaveAndExtract = item?.isSaveAndExtract ?: false
        )
    }

    /** The files and folders to move or save. */
    fun setMoveList(list: List<RentaFenIntentItem>) {
        // moveSelectedItems reads this list, and an empty list makes it stop with a toast.
        mutableState.value = mutableState.value.copy(intentList = list)
    }

    /** Restores the saved list type, then loads the folder of the intent item. */
    fun loadListType() {
        viewModelScope.launch { ListTypeRestorer(this@DirectoryListViewModel).restore() }
    }

    fun dispatch(intent: AppUtils) = handleIntent(intent)

    fun onRootDirectoryClicked(item: DirectoryStackViewItem) = handleIntent(DirectoryStackClick(item))

    /**
     * Routes through CancelAction, which runs moveSelectedItems.
     */
    fun onSubmitButtonClicked() = handleIntent(CancelAction)

    /**
     * Reloads the last request through ClickHandlerLambda.
     */
    fun onErrorCloseClicked() = handleIntent(ClickHandlerLambda)

    fun showMoreOperationsForSelection(items: List<DirectoryListViewItem>) = showDirectoryOperations(items)

    /** A new listing starts with nothing selected in the overlay. */
    fun setSelectedItems(items: List<DirectoryListViewItem>) {
        updateState { it.copy(selectDirectoryItems = items) }
    }

    fun setDirectoryStack(stackList: List<DirectoryStackListResultDto>) = updateCurrentDirectory(stackList)

    /** A failed listing keeps the items shown, marks the screen LOAD_FAILED and shows the server's message. */
    fun handleErrorResult(result: BaseResult<*>) {
        mutableState.value = mutableState.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
        postResult(result)
    }

    fun handleResult(result: BaseResult<*>) = postResult(result)

    fun postValue(resId: Int) = showToast(resId)

    fun showError(operation: String, e: Throwable) = postError(operation, e)

    /**
     * Only writes to Logcat and shows nothing in the UI.
     */
    fun reportError(message: String, e: Throwable) {
        Log.e(javaClass.simpleName, message, e)
    }

    /**
     * An upload picked on this screen for UploadStateCollector. Files picked through the overlay go
     * through the base's nullableState, which DirectoryOperationActivity handles.
     */
    val uploadItemState = MutableStateFlow<AddTaskToUploadItem?>(null)
    /**
     * The getter returns the same flow instance, so readers always see the latest upload item.
     */
    val uploadTaskFlow: StateFlow<AddTaskToUploadItem?> get() = uploadItemState
}
