/*
 * Keeps the recent-file screen's state in one MutableStateFlow and pages either the recent list or
 * the hidden list into it. handleIntent turns user intents into state changes and page loads, and
 * clicks become navigation intents emitted on eventFlow. Each load runs in viewModelScope through
 * a loader that is given this view model. reloadFirstPage cancels the running load, resets to page
 * 1 with an empty list and loads again. Selection edits rebuild directoryItems and pass the
 * selected items to showRecentOperations.
 */
package recentfile

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.download.UserRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.RecentFileIntentItem
import com.cloud.sophon.android.models.requests.dto.HideListRequestDto
import com.cloud.sophon.android.models.requests.dto.RecentListRequestDto
import app.base.DocumentScannerLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.logTagFor
import unnamed.setMapEntry

class RecentFileViewModel : DirectoryViewModel() {

    /**
     * State changes only by reassigning value with a copied RecentFileModel.
     */
    val uiState = MutableStateFlow(
        RecentFileModel()
    )
    /**
     * This is the same MutableStateFlow, not a read-only view, so anyone holding uiStateView can
     * also write the state.
     */
    val uiStateView = uiState


    /**
     * It has no replay or buffer: with no collector an emitted event is dropped, and otherwise
     * emit suspends until every collector has received it.
     */
    val eventFlow = MutableSharedFlow<NavigationIntent>()
    val sharedEvents = eventFlow.asSharedFlow()
    private var initialLoad = true
    /**
     * Only the latest launch is kept here, so a load-more job started earlier is no longer tracked
     * once another load begins.
     */
    private var loadJob: Job? = null

    /** The screen opens on the hidden list when the caller asks for it. */
    fun initWithValue(item: RecentFileIntentItem?) {
        // A null item gives false, which opens the recent list.
        uiState.value = uiState.value.copy(isEyeHidden = item?.isShowHide ?: false)
    }

    /** The first resume loads the first page; later returns keep the list (RESULT_OK reloads it). */
    fun onScreenResumed() {
        if (initialLoad) {
            initialLoad = false
            reloadFirstPage()
        }
    }

    fun loadPage() {
        // The request reads pageIndex from the current state, so callers set it first: load-more
        // increments it and reloadFirstPage resets it to 1. isEyeHidden chooses the hidden-list
        // request and loader.
        if (uiState.value.isEyeHidden) {
            val request = HideListRequestDto(
                page = uiState.value.pageIndex,
                pageSize = uiState.value.pageSize,
            )
            // With no current user no request is sent; the error type is set and the loading flag
            // cleared in two separate updates.
            if (UserRepository.currentUser != null) {
                loadJob = viewModelScope.launch { UnhideRecentFilesLoader(this@RecentFileViewModel, request).load(this) }
            } else {
                uiState.value = uiState.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
                uiState.value = uiState.value.copy(isLoading = false)
            }

        } else {
            val request = RecentListRequestDto(
                page = uiState.value.pageIndex,
                pageSize = uiState.value.pageSize,
            )
            if (UserRepository.currentUser != null) {
                // The loader receives this view model and the scope of the launched coroutine.
                loadJob = viewModelScope.launch { FetchUnHideRecentListLambda(this@RecentFileViewModel, request)(this) }
            } else {
                uiState.value = uiState.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
                uiState.value = uiState.value.copy(isLoading = false)
            }
        }
    }

    fun handleIntent(intent: DocumentScannerLauncher) {
        when (intent) {
            is UpdateHideStatus -> {
                // The items loaded before belong to the other list, so the toggle reloads from
                // page 1.
                uiState.value = uiState.value.copy(isEyeHidden = !uiState.value.isEyeHidden)
                reloadFirstPage()
            }
            is RefreshDirectoryList -> reloadFirstPage()
            is LoadMoreDirectoryList -> {
                // The page is advanced before loading, e.g. pageIndex 2 becomes 3 and page 3 is
                // requested; a failed load gives it back (rollbackPage).
                uiState.value = uiState.value.copy(
                    isLoadingMore = true,
                    pageIndex = uiState.value.pageIndex + 1
                )
                loadPage()
            }
            is OnItemSelectedChange -> {
                // Items are matched by fileId, so every item with that id changes. An unknown id
                // leaves the list as it was but still refreshes the selection operations.
                val updatedList = uiState.value.directoryItems.map { item ->
                    if (item.fileId == intent.item.fileId) item.copy(isSelected = intent.isSelected) else item
                }
                uiState.value = uiState.value.copy(directoryItems = updatedList)
                updateSelectionState()
            }
            is OnItemClickIntent -> {
                // The name of the analytics event depends on which list is shown.
                setMapEntry("content", "", AnalyticsTracker, if (uiState.value.isEyeHidden) "view_hide_list_page_file" else "click_recent_list_page_file")
                val item = intent.item

                // Emit Navigation Intent
                if (item.isDirectory) {
                    val directoryItem = DirectoryIntentItem(
                        stackId = null,
                        fileName = item.fileName,
                        directoryPath = item.directoryPath,
                        directoryId = item.fileId
                    )
                    // This scope has no parent, so the emission is not cancelled with
                    // viewModelScope, and handleIntent returns before the event is delivered.
                    CoroutineScope(Dispatchers.Main).launch {
                        eventFlow.emit(NavigateToDirectoryAction(directoryItem))
                    }
                } else {
                    val collection = uiState.value.directoryItems
                    // Only non-directory items with the clicked file's extension type are kept, in
                    // list order. For example, clicking the second of three PDFs among mixed files
                    // gives index 1.
                    val itemList = collection.filter { item1 ->
                        item1.let { fileItem ->
                            !fileItem.isDirectory && (fileItem.fileExtensionType == item.fileExtensionType)
                        }
                    }.map { PreviewListItem.fromDirectoryListViewItem(it) }

                    val index = itemList.indexOfFirst { it.fileId == item.fileId }
                    if (index < 0) {
                        // The clicked item is not in the filtered list, so navigation is aborted
                        logTagFor(this@RecentFileViewModel)
                        return
                    }

                    val fileType = item.fileExtensionType
                    val previewItem = PreviewListIntentItem(
                        initIndex = index,
                        fileExtensionType = fileType,
                        previewList = itemList
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        eventFlow.emit(NavigateToPreviewAction(previewItem))
                    }
                }
            }
        }
    }

    /** A failed load-more sets pageIndex back, so the next load-more asks for the same page again. */
    fun rollbackPage(page: Int) {
        // Only a page above 1 that is still current is rolled back. If page 3 fails while
        // pageIndex is 3, pageIndex becomes 2; if a reload has already reset pageIndex to 1,
        // nothing changes.
        if (page > 1 && uiState.value.pageIndex == page) {
            uiState.value = uiState.value.copy(pageIndex = page - 1)
        }
    }

    fun reloadFirstPage() {
        // The running load is cancelled before the reset so its job is not left as the tracked
        // load.
        loadJob?.cancel()
        // The list stays empty until the first page arrives.
        uiState.value = uiState.value.copy(
            pageIndex = 1,
            directoryItems = emptyList()
        )
        loadPage()
    }

    // Bulk Selection Overrides
    override fun selectAll() {
        // Every item is copied with the flag set, and then the selection operations are refreshed
        // from the new list.
        val updated = uiState.value.directoryItems.map { it.copy(isSelected = true) }
        uiState.value = uiState.value.copy(directoryItems = updated)
        updateSelectionState()
    }

    override fun deselectAll() {
        val updated = uiState.value.directoryItems.map { it.copy(isSelected = false) }
        uiState.value = uiState.value.copy(directoryItems = updated)
        updateSelectionState()
    }

    override fun onRefresh() = reloadFirstPage()

    fun onItemToggle(item: DirectoryListViewItem) {
        // The click is posted to the Main dispatcher, so it is handled after this call returns,
        // not inline.
        CoroutineScope(Dispatchers.Main).launch {
            handleIntent(OnItemClickIntent(item))
        }
    }

    fun onSelectionCancelled() {
        clearSelections()
    }

    fun updateSelectionState() {
        val selectedItems = uiState.value.directoryItems.filter { it.isSelected }
        // The selected subset and the current list mode go to the inherited showRecentOperations.
        showRecentOperations(selectedItems, uiState.value.isEyeHidden)
    }

    fun clearSelections() {
        // Unlike deselectAll, this does not call updateSelectionState, so showRecentOperations is
        // not told the selection is now empty.
        uiState.value = uiState.value.copy(
            directoryItems = uiState.value.directoryItems.map { it.copy(isSelected = false) }
        )
    }

    fun onItemsDeselected() {
       clearSelections()
    }
}
