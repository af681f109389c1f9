/*
 * Holds the search screen's state for one channel in a single StateFlow of SearchChannelModel,
 * which every handler replaces with a copy rather than mutating. handleSearchIntent turns UI
 * intents into state updates, searches, selection changes and background jobs, and most intents
 * pass through it. Keyword edits are debounced through searchJob and end in
 * searchWithCurrentFilters, which builds a SearchListRequestDto and hands it to search. Selection
 * state lives twice: as isSelected flags on directoryItems and as the derived selectDirectoryItems
 * list that the operation bar, rename and save act on. setChannel must run before the handlers
 * that read channelInfo with a non-null assertion.
 */
package app.search2

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.download.UserRepository
import app.download.UserStorageManager
import app.directory3.CheckSearchShareCode
import app.directory3.CheckShareInfoToIxlaRiaShareListActivity
import app.directory3.DirectoryViewModel
import app.log.JsonLogger
import app.logging.logInfo
import app.logging.logVerbose
import app.util2.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.DirectoryAddType
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.SearchHistoryData
import com.cloud.sophon.android.android.models.views.SearchTypeData
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.ServerFileType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SearchViewModel : DirectoryViewModel() {

    /**
     * Last request given to loadDirectory. A null value is also stored, as the move flow does.
     */
    var directoryRequest: DirectoryListRequestDto? = null
    /**
     * Pending debounced search started by updateSearchText. Each new text cancels it before
     * starting another.
     */
    var searchJob: Job? = null
    /**
     * Last item passed to onItemClick or openItem. Create-folder uses it as the parent, and
     * OnItemFolderSelectClick uses it as the selected folder name.
     */
    var selectedItem: DirectoryListViewItem? = null

    /**
     * Single source of UI state. Each update reads the current value and writes a copy, so two
     * copies in a row both apply.
     */
    private val _state = MutableStateFlow(SearchChannelModel())
    val state: MutableStateFlow<SearchChannelModel> = _state

    /**
     * Event stream for one-off navigation and reset events. events is its read-only view for
     * collectors.
     */
    val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    val error = MutableStateFlow<Any?>(null)

    /**
     * Parent directory id used for a new folder when no item has been clicked or opened yet.
     */
    var defaultFileId: String = ""
    /**
     * Quiet time after the last keystroke before a search runs.
     */
    val searchDebounceMillis = 1000L
    /**
     * When true, choosing a type chip clears every other chip, so at most one type is selected
     * through onSearchTypeClick.
     */
    val singleSelect = true
    val pageThreshold = 10
    var hasMoreData = true
    val pageSize = 20
    /**
     * Last request sent to search, replayed by refresh and RefreshDirectoryList. The start value
     * asks for page 1 with 20 items, an empty keyword and every file type.
     */
    var searchRequest = SearchListRequestDto(1, 20, "", ServerFileType.ALL)

    /** When set, SearchChannelActivity's next resume clears it and loads the history again. */
    var autoRefresh = false

    /** The channel searched in (SearchChannelActivity's extra). */
    fun setChannel(item: ChannelListViewItem) {
        // search later copies channelId from here into each request.
        _state.value = _state.value.copy(channelId = item.id, channelInfo = item)
    }

    /** The type chips under the search field. */
    fun setSearchFileTypes(list: List<SearchTypeData>) {
        _state.value = _state.value.copy(searchTypeList = list)
    }

    /** The state as the search jobs write it. */
    fun updateSearchState(transform: SearchChannelModel.() -> SearchChannelModel) {
        _state.value = _state.value.transform()
    }

    /** Publishes the selection that the operation bar and the save sheet act on. */
    fun onSelectionChanged(selectedItems: List<DirectoryListViewItem>) {
        _state.value = _state.value.copy(selectDirectoryItems = selectedItems)
    }

    /**
     * Clears every flag, then recomputes selectDirectoryItems and isSaveAndExtract from the
     * cleared list, so both end empty or false.
     */
    override fun deselectAll() {
        _state.value = _state.value.copy(
            directoryItems = _state.value.directoryItems.map { it.copy(isSelected = false) })
        updateSelectionState()
    }

    override fun showSubscriptionDialog(dialogType: SubscriptionDialogType) {
        super.showSubscriptionDialog(dialogType)
    }

    /**
     * sortBy is a string resource id. Any other id leaves the order unchanged but still hides the
     * sort dialog. Example: R.string.sort_by_size with items of 5, 30 and 12 bytes gives 30, 12,
     * 5.
     */
    fun sortBy(sortBy: Int, selectedItem: String) {
        // An empty label keeps the previous sortType and selectSort, but the list is still sorted by
        // sortBy.
        if (!TextUtils.isEmpty(selectedItem)) {
            _state.value = _state.value.copy(sortType = selectedItem, selectSort = sortBy)
        }

        // Sorts a mutable copy, so the old list in the previous state is left as it was.
        val items = _state.value.directoryItems.toMutableList()

        when (sortBy) {
            R.string.sort_by_time -> items.sortByDescending { it.updateTime }
            R.string.sort_by_size -> items.sortByDescending { it.fileSize }
            R.string.sort_by_name -> items.sortBy { it.fileName }
        }

        _state.value = _state.value.copy(
            directoryItems = items,
            isShowTalk = false)
    }

    fun clearItems() {
        _state.value = _state.value.copy(directoryItems = emptyList())
    }

    fun setCreateFolderDialogVisible(isVisible: Boolean) {
        _state.value = _state.value.copy(isShowCreateFolderDialog = isVisible)
    }

    /**
     * The request is stored before the loader starts. A null request is allowed.
     */
    fun loadDirectory(request: DirectoryListRequestDto?) {
        this.directoryRequest = request

        viewModelScope.launch {
            DirectoryListLoader(this@SearchViewModel, request).run()
        }
    }

    /**
     * Without a logged-in user, nothing is stored or loaded and the screen shows the not-logged-in
     * error.
     */
    fun search(request: SearchListRequestDto) {
        if (UserRepository.currentUser == null) {
            _state.value = _state.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
            return
        }
        // The same object is kept and then given the current channel id, so a later refresh sends
        // this channel id too.
        searchRequest = request
        request.channelId = _state.value.channelId
        viewModelScope.launch {
            ChannelSearchLoader(this@SearchViewModel, request).load()
        }
    }

    /**
     * Loads the search history only for a logged-in user, otherwise shows the not-logged-in error
     * like search does.
     */
    fun loadIfLoggedIn() {
        if (UserRepository.currentUser != null) {
            viewModelScope.launch {
                SearchHistoryLoader(this, this@SearchViewModel).load()
            }
        } else {
            _state.value = _state.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
        }
    }

    /**
     * Derives the selection from the isSelected flags. Callers that change flags in bulk call this
     * afterwards to keep selectDirectoryItems in step.
     */
    fun updateSelectionState() {
        val selectedItems = _state.value.directoryItems.filter { it.isSelected }

        // Only a single selected archive can be extracted
        val isSingleArchiveSelected = selectedItems.any { it.fileExtensionType == FileExtensionType.COMPRESSED } &&
            selectedItems.size == 1

        // Example: one selected archive gives true. An archive plus a document, or no selection,
        // gives false. JoinSaveFile reads this to pick the save path.
        _state.value = _state.value.copy(isSaveAndExtract = isSingleArchiveSelected)

        onSelectionChanged(selectedItems)
    }

    fun hideSortDialog() {
        _state.value = _state.value.copy(isShowTalk = false)
    }

    fun openStackDirectory(item: DirectoryStackViewItem) {
        // Throws if channelInfo was never set through setChannel.
        val request = ChannelRequest(channelId = _state.value.channelInfo!!.id, dirParentId = item.directoryId)

        viewModelScope.launch {
            DirectoryRefreshJob(request, this@SearchViewModel).run()
        }
    }

    /**
     * Folders open as a new screen through a directory intent event. Files open a preview list of
     * their siblings from the current results.
     */
    fun onItemClick(clickedItem: DirectoryListViewItem) {
        selectedItem = clickedItem
        if (clickedItem.isDirectory) {
            val directoryItem = DirectoryIntentItem(
                _state.value.channelInfo!!.id,
                null,
                clickedItem.fileName,
                clickedItem.directoryPath,
                clickedItem.fileId
            )
            // The emit runs in a new scope on the main dispatcher rather than in viewModelScope.
            CoroutineScope(Dispatchers.Main).launch {
                DirectoryIntentEmitter(this@SearchViewModel, directoryItem).emit()
            }
        } else {

            val previewItems = mutableListOf<PreviewListItem>()
            // Images and videos preview together. Example: results [image A, folder, video B, pdf
            // C] and a click on B give [A, B] with position 1.
            if (clickedItem.fileExtensionType == FileExtensionType.IMAGE || clickedItem.fileExtensionType == FileExtensionType.VIDEO) {
                previewItems.addAll(
                    _state.value.directoryItems
                        .filter { !it.isDirectory && (it.fileExtensionType == FileExtensionType.IMAGE || it.fileExtensionType == FileExtensionType.VIDEO) }
                        .map { PreviewListItem.fromDirectoryListViewItem(it) }
                )
            } else {
                previewItems.addAll(_state.value.directoryItems
                    .filter { !it.isDirectory && it.fileExtensionType == clickedItem.fileExtensionType }
                    .map { PreviewListItem.fromDirectoryListViewItem(it) })
            }

            logInfo("======onItemClick=====${previewItems.size}")
            // Stays -1 when the clicked file is no longer in directoryItems. In that case no
            // preview is opened.
            val position = previewItems.indexOfFirst { it.fileId == clickedItem.fileId }
            if (position >= 0) {
                val intent = PreviewListIntentItem(position, clickedItem.fileExtensionType, previewItems)

                CoroutineScope(Dispatchers.Main).launch {
                    PreviewListIntentEmitter(this@SearchViewModel, intent).emit()
                }
            } else {
                logVerbose("Item not found in the filtered list, navigation aborted.")
            }
        }
    }

    /**
     * Unlike onItemClick, a folder is loaded in place through loadDirectory, and the preview list
     * holds only files of the exact same type, so images and videos are not mixed.
     */
    fun openItem(item: DirectoryListViewItem) {
        selectedItem = item
        if (item.isDirectory) {
            loadDirectory(
                DirectoryListRequestDto(null, item.fileName, item.directoryPath, item.fileId)
            )
        } else {

            val previewItems = _state.value.directoryItems
                .filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }
                .map { PreviewListItem.fromDirectoryListViewItem(it) }

            val position = previewItems.indexOfFirst { it.fileId == item.fileId }
            if (position >= 0) {
                val intent = PreviewListIntentItem(position, item.fileExtensionType, previewItems)

                CoroutineScope(Dispatchers.Main).launch {
                    PreviewListIntentEmitter(this@SearchViewModel, intent).emit()
                }
            } else {
                logVerbose("Item not found in the filtered list, navigation aborted.")
            }
        }
    }

    /**
     * Owner selection: updates the flag of the matching fileId, rebuilds the selection, and sets
     * the operation bar's actions. Rename is offered only when exactly one item is selected.
     */
    fun selectItem(item: DirectoryListViewItem, isSelected: Boolean) {
        val selectedFileItems = mutableListOf<DirectoryListViewItem>()
        val updatedItems = _state.value.directoryItems.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelected) else it
        }
        updatedItems.forEach {
            if (it.isSelected) {
                selectedFileItems.add(it)
            }
        }

        if (selectedFileItems.size == 1) {
            // Rename text is the file name without its last extension
            var fileName = selectedFileItems[0].fileName
            // Example: "report.final.pdf" gives "report.final". ".bashrc" has its dot at index 0
            // and is kept whole.
            val dotIndex = fileName.lastIndexOf('.')
            if (dotIndex > 0) {
                fileName = fileName.substring(0, dotIndex)
            }
            _state.value = _state.value.copy(renameFileDialogInitValue = fileName)

            val operations = listOf(
                DirectoryOperationItem(R.drawable.ic_operation_rename, R.string.operation_rename, DirectoryOperationType.RENAME, true),
                DirectoryOperationItem(R.drawable.ic_operation_move, R.string.operation_move, DirectoryOperationType.MOVE, true),
                DirectoryOperationItem(R.drawable.ic_operation_delete, R.string.operation_delete, DirectoryOperationType.DELETE, true)
            )
            _state.value = _state.value.copy(operationList = operations)
        } else {
            // With zero or several items selected, the rename text is cleared and only move and
            // delete are offered.
            _state.value = _state.value.copy(renameFileDialogInitValue = "")

            val operations = listOf(
                DirectoryOperationItem(R.drawable.ic_operation_move, R.string.operation_move, DirectoryOperationType.MOVE, true),
                DirectoryOperationItem(R.drawable.ic_operation_delete, R.string.operation_delete, DirectoryOperationType.DELETE, true)
            )
            _state.value = _state.value.copy(operationList = operations)
        }

        // The operation bar shows while at least one item is selected.
        _state.value = _state.value.copy(
            isShowDirectoryOperationDialogTop = selectedFileItems.size > 0,
            directoryItems = updatedItems,
            selectDirectoryItems = selectedFileItems)
    }

    /**
     * Non-owner selection: same flag update as selectItem, but it shows the save bar instead of
     * the operation bar and leaves the operation list alone.
     */
    fun updateItemSelection(item: DirectoryListViewItem, isSelected: Boolean) {
        val selectedFileItems = mutableListOf<DirectoryListViewItem>()

        val updatedItems = _state.value.directoryItems.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelected) else it
        }

        updatedItems.forEach {
            if (it.isSelected) {
                selectedFileItems.add(it)
            }
        }

        _state.value = _state.value.copy(
            directoryItems = updatedItems,
            selectDirectoryItems = selectedFileItems,
            isShowFileSave = selectedFileItems.size > 0)
    }

    fun updateCachedSelection(item: DirectoryListViewItem, isSelected: Boolean) {
        val selectedFileItems = mutableListOf<DirectoryListViewItem>()

        // The move picker keeps its own selection in directoryFolderItems, separate from the main list's
        // items.
        val updatedCachedItems = _state.value.directoryFolderItems.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelected) else it
        }

        updatedCachedItems.forEach {
            if (it.isSelected) {
                selectedFileItems.add(it)
            }
        }

        _state.value = _state.value.copy(
            directoryFolderItems = updatedCachedItems,
            selectDirectoryFilesItems = selectedFileItems)
    }

    /**
     * RENAME and DELETE only open their dialogs. The confirm intents do the work. Other operation
     * types are ignored.
     */
    fun handleOperation(operationType: DirectoryOperationType) {
        when (operationType) {
            DirectoryOperationType.RENAME -> {
                _state.value = _state.value.copy(isShowRenameFileDialog = true)
                // Only the items' flags are cleared; selectDirectoryItems is kept because the rename
                // reads the target from it.
                setAllSelected(false)
            }
            DirectoryOperationType.DELETE -> {
                _state.value = _state.value.copy(isShowDeleteFileDialog = true)
            }
            // Starts the move picker from empty folder lists and loads a listing with a null
            // request.
            DirectoryOperationType.MOVE -> {
                _state.value = _state.value.copy(
                    isSelectFilesMove = true,
                    directoryFolderItems = ArrayList(),
                    directoryFolderStack = ArrayList())
                loadDirectory(null)
            }
            else -> {}
        }
    }

    /**
     * Hides both bars and clears every item flag. selectDirectoryItems is left as it was.
     */
    fun cancelSelection() {
        _state.value = _state.value.copy(
            isShowDirectoryOperationDialogTop = false,
            isShowFileSave = false)
        setAllSelected(false)
    }

    fun setAllSelected(isSelected: Boolean) {
        _state.value = _state.value.copy(
            directoryItems = _state.value.directoryItems.map { it.copy(isSelected = isSelected) })
    }

    /**
     * Intents not matched by a branch do nothing.
     */
    fun handleSearchIntent(intent: CommonUtils) {
        when (intent) {
            ToggleMenu -> {
                JsonLogger.d(_state.value.isMenuExpanded)
                _state.value = _state.value.copy(isMenuExpanded = !_state.value.isMenuExpanded)
                JsonLogger.d(_state.value.isMenuExpanded)
            }
            ToggleFilter -> {
                JsonLogger.d(_state.value.isFilterExpanded)
                _state.value = _state.value.copy(isFilterExpanded = !_state.value.isFilterExpanded)
                JsonLogger.d(_state.value.isFilterExpanded)
            }
            is JoinSaveFile -> {
                // Channels with requireMembershipToSave == 1 let only non-REGULAR users save, and
                // REGULAR users get a toast. Other channels skip the check. If fromEntity yields
                // null, the safe call gives null, which is not REGULAR.
                val channel = _state.value.channelInfo
                if (channel != null && channel.requireMembershipToSave == 1) {
                    val user = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
                    if (user?.vipType != VipType.REGULAR) {
                        // A single selected archive goes through PackSharedArchiveJob. Every
                        // other selection goes through LoadSharedFilesAction.
                        if (_state.value.isSaveAndExtract) {
                            viewModelScope.launch {
                                PackSharedArchiveJob(this@SearchViewModel).run()
                            }
                            return
                        }
                        saveSelectedFiles()
                        return
                    }
                    showToast(R.string.only_premium_members_save_files)
                    return
                }
                // Same choice as above for channels without the membership rule: one archive goes
                // to PackSharedArchiveJob, anything else to LoadSharedFilesAction.
                if (_state.value.isSaveAndExtract) {
                    viewModelScope.launch {
                        PackSharedArchiveJob(this@SearchViewModel).run()
                    }
                } else {
                    saveSelectedFiles()
                }
            }
            is InputFocusChange -> _state.value = _state.value.copy(isInputFocused = intent.isFocused)
            is UpdateSearchHistory -> _state.value = _state.value.copy(currentHistoryIndex = intent.index)
            is RemoveSearchHistory -> {
                val list = _state.value.searchHistory.toMutableList()
                // Requires currentHistoryIndex to be a valid index into searchHistory, as set by
                // SelectHistoryItem. An out-of-range value throws.
                list.removeAt(_state.value.currentHistoryIndex)
                _state.value = _state.value.copy(searchHistory = list)
            }
            is UpdateSearchText -> updateSearchText(intent.keyword)
            is ClearSearchText -> updateSearchText("")
            is OnSearchHistoryItemClick -> {
                val index = intent.index
                // Page and index are set first because searchWithCurrentFilters reads
                // currentSearchPage, so a history click always searches page 1.
                _state.value = _state.value.copy(currentSearchPage = 1, currentHistoryIndex = index)
                updateSearchText(_state.value.searchHistory[index].history)
                searchWithCurrentFilters()
                // Move the clicked entry to the top of the history
                val data = _state.value.searchHistory[index]
                val list = _state.value.searchHistory.toMutableList()
                // indexOf finds the first entry equal to the clicked one. Example: history [x, y,
                // z] with a click on z becomes [z, x, y].
                val indexOf = list.indexOf(data)
                if (indexOf != -1) {
                    list.removeAt(indexOf)
                    list.add(0, data)
                }
                _state.value = _state.value.copy(searchHistory = list)
            }
            is OnSearchTypeItemClick -> onSearchTypeClick(intent.item, intent.isSelected)
            is SubmitKeywordSearch -> submitSearch()
            is RefreshDirectoryList -> {
                // isLoading is set before the coroutine starts, so the indicator shows even before
                // the search runs again.
                _state.value = _state.value.copy(isLoading = true)
                // Replays the stored searchRequest, including its page and channel id.
                viewModelScope.launch {
                    ChannelSearchLoader(this@SearchViewModel, searchRequest).load()
                }
            }
            is CancelSearchActivity -> {
                // Emits the reset event on the main dispatcher, outside viewModelScope, as
                // onItemClick does.
                CoroutineScope(Dispatchers.Main).launch {
                    ResetEventEmitter(this@SearchViewModel).emit()
                }
            }
            is OnLanmeZaItemClick -> handleIntent(CheckShareInfoToIxlaRiaShareListActivity.INSTANCE)
            is CreateFolder -> setCreateFolderDialogVisible(true)
            is OnMoveConfirm -> {
                _state.value = _state.value.copy(isSelectFilesMove = false)
                viewModelScope.launch {
                    MoveChannelItemsJob(this@SearchViewModel).run()
                }
            }
            is SelectFilesMove -> _state.value = _state.value.copy(isSelectFilesMove = false)
            is DeleteChannelFiles -> {
                viewModelScope.launch {
                    DeleteChannelItemsJob(this@SearchViewModel).run()
                }
            }
            is UpdatePageDeleteDialogVisible -> _state.value = _state.value.copy(isShowDeleteFileDialog = false)
            MoreClick, ShareClick -> {
            }
            is CloseOptionsDialog -> _state.value = _state.value.copy(showOptionsDialog = false)
            is OnOperationCreateFolderConfirm -> {
                // The typed name is kept as the dialog's initial value before the dialog is hidden
                // below.
                _state.value = _state.value.copy(createFolderDialogInitValue = intent.name)

                val folderName = intent.name
                val channelId = _state.value.channelInfo?.id
                val selected = selectedItem
                // The parent is the last clicked or opened item's fileId, or defaultFileId when
                // none has been chosen yet.
                val parentDirectoryId = if (selected == null) defaultFileId else selected.fileId
                val request = ChannelRequest(channelId = channelId,
                    dirParentId = parentDirectoryId,
                    dirName = folderName)
                logInfo("createFolderCheck $request")
                viewModelScope.launch {
                    CreateFolderAction(request, this@SearchViewModel)()
                }
                setCreateFolderDialogVisible(false)
            }
            is UpdateCreateFolderDialogVisible -> {
                if (intent.isShow) {
                    _state.value = _state.value.copy(createFolderDialogInitValue = "")
                }
                setCreateFolderDialogVisible(intent.isShow)
            }
            is OnItemFolderSelectClick -> {
                // Closes the folder picker and records the chosen folder's name, or an empty name
                // when no item has been chosen.
                if (selectedItem == null)
                    _state.value = _state.value.copy(isShowFold = false, selectFolder = "")
                else
                    _state.value = _state.value.copy(isShowFold = false, selectFolder = selectedItem!!.fileName)
            }
            is OnItemFolderClick -> openItem(intent.item)
            is InputChannelData -> refresh()
            is OnItemClick -> onItemClick(intent.item)
            is ItemLongClick -> {
            }
            is OnItemSelectedChange -> {
                // Channel owners (isOwner == 1) get the operation bar. Everyone else, including
                // when channelInfo is null, gets the save bar.
                val channel = _state.value.channelInfo
                if (channel != null && channel.isOwner == 1) {
                    selectItem(intent.item, intent.isSelected)
                } else {
                    updateItemSelection(intent.item, intent.isSelected)
                }
            }
            is OnItemSelectedFilesChange -> updateCachedSelection(intent.item, intent.isSelected)
            is OnTopCloseClick -> cancelSelection()
            is OnTopSelectAllClick -> selectAll()
            is UpdateRenameFileDialogVisible -> _state.value = _state.value.copy(isShowRenameFileDialog = false)
            is OnOperationRenameConfirm -> {
                // Renames only when exactly one item is selected. Otherwise the confirm does
                // nothing.
                if (_state.value.selectDirectoryItems.size == 1) {
                    val newName = intent.rename
                    val item = _state.value.selectDirectoryItems[0]
                    viewModelScope.launch {
                        RenameItemAction(item, this@SearchViewModel, newName)()
                    }
                }
            }
            is OnOperationClick -> handleOperation(intent.type)
            is OperationMenuDismiss -> {
            }
            is UpdateOperationAddDialogVisible -> {
                // The add options are built once, on first use. The dialog is then hidden whatever
                // the intent carries.
                if (_state.value.operationAddList.isEmpty())
                    showAddOptions()
                _state.value = _state.value.copy(isShowDirectoryAddDialog = false)
            }
            is SortSelect -> sortBy(intent.type, intent.sort)
            is HideSort -> hideSortDialog()
            is ShowSort -> showSortDialog()
            is ShowDeleteSearchHistoryDialog -> _state.value = _state.value.copy(isShowDeleteHistoryDialog = intent.isShow)
            is ClearAllSearchHistory -> {
                // The loading flag is set before the clear job starts.
                _state.value = _state.value.copy(isLoading = true)
                viewModelScope.launch { ClearSearchHistoryJob(this@SearchViewModel).run() }
            }
            is OnShowChannelAll -> _state.value = _state.value.copy(isShowChannelAll = !_state.value.isShowChannelAll)
            is OnShowFileAll -> _state.value = _state.value.copy(isShowFileAll = !_state.value.isShowFileAll)
            is SelectFolderClick -> {
                // Resets the picker's folder list and path stack, then closes the picker.
                _state.value = _state.value.copy(
                    directoryFolderItems = ArrayList(),
                    directoryFolderStack = ArrayList())
                _state.value = _state.value.copy(isShowFold = false)
            }
            is OnDirectoryStackClick -> openStackDirectory(intent.item)
        }
    }

    /**
     * Re-runs the last search request. The login check in search still applies.
     */
    override fun refresh() {
        search(searchRequest)
    }

    /**
     * Two add actions are offered, in this order: import from cloud and create directory.
     */
    fun showAddOptions() {
        val items = mutableListOf<DirectoryAddItem>()
        items.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CLOUD_IMPORT))
        items.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CREATE_DIRECTORY))
        _state.value = _state.value.copy(operationAddList = items)
    }

    /**
     * The sort options are built only while showDialogList is empty. After that the same list is
     * reused and only isShowTalk, the sort dialog's visibility flag that sortBy and hideSortDialog
     * clear, is set.
     */
    fun showSortDialog() {
        if (state.value.showDialogList.isEmpty()) {
            val items = listOf(
                DirectoryAddItem(1, R.string.sort_by_time, DirectoryAddType.FILE, false),
                DirectoryAddItem(2, R.string.sort_by_name, DirectoryAddType.FILE, false),
                DirectoryAddItem(3, R.string.sort_by_size, DirectoryAddType.FILE, false))
            _state.value = _state.value.copy(showDialogList = items)
        }
        _state.value = _state.value.copy(isShowTalk = true)
        logVerbose("=====ChannelTalk=====")
    }

    /**
     * An empty keyword is ignored and does not search.
     */
    fun submitSearch() {
        val searchText = _state.value.currentSearchKey
        if (searchText.length == 0) {
            return
        }
        val data = SearchHistoryData(searchText, searchText, searchText)
        val list = _state.value.searchHistory.toMutableList()
        // contains compares with equals, so a keyword already in the history is not added again
        // and keeps its place. A new one goes to the top.
        if (!list.contains(data)) list.add(0, data)
        _state.value = _state.value.copy(searchHistory = list)
        searchWithCurrentFilters()
    }

    fun onSaveRequested() {
        saveSelectedFiles()
    }

    /**
     * Builds a request from the current keyword, page and type chips, then also asks the base
     * class to check the keyword as a share code.
     */
    fun searchWithCurrentFilters() {
        val types = ArrayList<ServerFileType>()
        for (data in _state.value.currentSearchTypes) {
            types.add(SearchTypeData.fromServerFileTypes(data))
        }
        // No selected chip means every file type is searched.
        if (types.isEmpty()) {
            types.add(ServerFileType.ALL)
        }
        // Only the first selected type goes into the request. With singleSelect there is at most
        // one anyway.
        val type = types[0]
        val searchText = _state.value.currentSearchKey
        val page = _state.value.currentSearchPage
        search(SearchListRequestDto(page, pageSize, searchText, type))
        if (searchText.length > 0) {
            handleIntent(CheckSearchShareCode(searchText))
        }
    }

    /**
     * Updates the chip flags and currentSearchTypes, then searches or falls back to the history
     * view.
     */
    fun onSearchTypeClick(type: SearchTypeData, isSelected: Boolean) {
        val updatedTypes = _state.value.searchTypeList.map {
            if (it.typeId == type.typeId) {
                it.copy(isSelected = isSelected)
            } else if (singleSelect) {
                it.copy(isSelected = false)
            } else {
                it
            }
        }
        _state.value = _state.value.copy(searchTypeList = updatedTypes)

        // This reads searchTypeList after the copy above, so selectedTypes matches the flags just
        // written.
        val selectedTypes = _state.value.searchTypeList.filter { it.isSelected }
        _state.value = _state.value.copy(currentSearchTypes = selectedTypes)

        // Selecting a chip always searches. Deselecting searches only while a keyword is present.
        // Otherwise the history shows again and the results are cleared.
        if (isSelected) {
            searchWithCurrentFilters()
        } else if (_state.value.currentSearchKey.length > 0) {
            searchWithCurrentFilters()
        } else {
            _state.value = _state.value.copy(isShowingSearchHistory = true)
            clearItems()
        }
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * Starts the save of the current selection through LoadSharedFilesAction.
     */
    fun saveSelectedFiles() {
        viewModelScope.launch {
            LoadSharedFilesAction(this@SearchViewModel)()
        }
    }

    fun updateSearchText(text: String) {
        // Returning on unchanged text keeps a repeated value from restarting the debounce window
        // or toggling isShowingSearchHistory again.
        if (text == state.value.currentSearchKey) {
            return
        }
        _state.value = _state.value.copy(currentSearchKey = text)
        val isEmpty = text.length == 0
        _state.value = _state.value.copy(isShowingSearchHistory = isEmpty)
        // Debounce: typing "a" then "ab" within a second cancels the first job, so only one search
        // runs, for "ab", a second after the last change.
        searchJob?.cancel()
        // Empty text still starts a job that waits and then does nothing, which also drops any
        // search pending for earlier text.
        searchJob = viewModelScope.launch {
            delay(searchDebounceMillis)
            if (!isEmpty) {
                searchWithCurrentFilters()
            }
        }
    }

    /**
     * Marks every item selected, then recomputes the selection list and the archive flag through
     * updateSelectionState.
     */
    override fun selectAll() {
        _state.value = _state.value.copy(
            directoryItems = _state.value.directoryItems.map { it.copy(isSelected = true) })
        updateSelectionState()
    }

    /**
     * A null result clears the share card. Otherwise the card shows the converted share info.
     */
    override fun handleReceiveShare(dto: ReceiveShareInfoDto?) {
        if (dto != null) {
            val item = ShareInfoViewItem.fromReceiveShareInfoDto(dto)
            _state.value = _state.value.copy(shareInfoViewItem = item, isShowShareCodeItem = true)
        } else {
            _state.value = _state.value.copy(shareInfoViewItem = null, isShowShareCodeItem = false)
        }
    }
}
