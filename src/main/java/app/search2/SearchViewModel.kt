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
import app.mvi.UiIntent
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SearchViewModel : DirectoryViewModel() {

    var directoryRequest: DirectoryListRequestDto? = null
    var searchJob: Job? = null
    var selectedItem: DirectoryListViewItem? = null

    private val _state = MutableStateFlow(
        SearchChannelModel(
            "", true, false, 1, "", -1,
            emptyList(), emptyList(), emptyList(), null,
            emptyList(), false, emptyList(), false, false, false, false, false, false,
            false, "", emptyList(), ScreenErrorType.NONE, emptyList(),
            emptyList(), emptyList(), SystemFileSelectType.SELECT_TO_UPLOAD, "",
            emptyList(), emptyList(), "", "", emptyList(),
            BusinessConfigCategoryType.DEFAULT, SubscriptionDialogItem(),
            emptyList(), emptyList(), emptyList(), R.string.sort_by_time,
            false, emptyList(), false, "", false, MainDirectoryListType.LIST, false, null, false, false,
            false, ArrayList(), ArrayList()
        )
    )
    val state: StateFlow<SearchChannelModel> = _state

    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    val error = MutableStateFlow<Any?>(null)

    var defaultFileId: String = ""
    val searchDebounceMillis = 1000L
    val singleSelect = true
    val pageThreshold = 10
    var hasMoreData = true
    val pageSize = 20
    var searchRequest = SearchListRequestDto(1, 20, "", ServerFileType.ALL)

    override fun deselectAll() {
        _state.value = _state.value.copy(
            items = _state.value.items.map { it.copy(isSelected = false) })
        updateSelectionState()
    }

    override fun showSubscriptionDialog(dialogType: SubscriptionDialogType) {
        super.showSubscriptionDialog(dialogType)
    }

    fun sortBy(sortBy: Int, selectedItem: String) {
        // An empty label keeps the previous sortText and sortType, but the list is still sorted by
        // sortBy.
        if (!TextUtils.isEmpty(selectedItem)) {
            _state.value = _state.value.copy(sortText = selectedItem, sortType = sortBy)
        }

        val items = _state.value.items.toMutableList()

        // Time and size sort newest or largest first, and name sorts ascending. An unknown id
        // leaves the order unchanged but still closes the dialog.
        when (sortBy) {
            R.string.sort_by_time -> items.sortByDescending { it.modifyDate }
            R.string.sort_by_size -> items.sortByDescending { it.fileSize }
            R.string.sort_by_name -> items.sortBy { it.fileName }
        }

        _state.value = _state.value.copy(
            items = items,
            showSortDialog = false)
    }

    fun clearItems() {
        _state.value = _state.value.copy(items = emptyList())
    }

    fun setCreateFolderDialogVisible(isVisible: Boolean) {
        _state.value = _state.value.copy(showCreateFolderDialog = isVisible)
    }

    fun loadDirectory(request: DirectoryListRequestDto?) {
        this.directoryRequest = request

        viewModelScope.launch {
            fetchDirectoryList(request)
        }
    }

    fun search(request: SearchListRequestDto) {
        // When no user is logged in, searchRequest keeps its previous value, so refresh() repeats
        // the last accepted request.
        if (UserRepository.currentUser == null) {
            _state.value = _state.value.copy(screenErrorType = ScreenErrorType.NOT_LOGGED_IN)
            return
        }
        searchRequest = request
        // This mutates the caller's request, and searchRequest holds the same object. A later
        // refresh() therefore reruns it with the channelId it had at this call.
        request.channelId = _state.value.channelId
        viewModelScope.launch {
            fetchSearchList(request)
        }
    }

    fun loadIfLoggedIn() {
        if (UserRepository.currentUser != null) {
            viewModelScope.launch {
                fetchSearchData()
            }
        } else {
            _state.value = _state.value.copy(screenErrorType = ScreenErrorType.NOT_LOGGED_IN)
        }
    }

    fun updateSelectionState() {
        val selectedItems = _state.value.items.filter { it.isSelected }

        // Only a single selected archive can be extracted
        val isSingleArchiveSelected = selectedItems.any { it.fileExtensionType == FileExtensionType.COMPRESSED } &&
            selectedItems.size == 1

        _state.value = _state.value.copy(isSingleArchiveSelected = isSingleArchiveSelected)

        onSelectionChanged(selectedItems)
    }

    fun hideSortDialog() {
        _state.value = _state.value.copy(showSortDialog = false)
    }

    fun openStackDirectory(item: DirectoryStackViewItem) {
        // Requires the channel to be loaded; a null channel throws here and in onItemClick.
        val request = ChannelRequest(channelId = _state.value.channel!!.id, directoryId = item.directoryId)

        viewModelScope.launch {
            fetchChannelDirectory(request)
        }
    }

    fun onItemClick(clickedItem: DirectoryListViewItem) {
        selectedItem = clickedItem
        if (clickedItem.isDirectory) {
            val directoryItem = DirectoryIntentItem(
                _state.value.channel!!.id,
                null,
                clickedItem.fileName,
                clickedItem.directoryPath,
                clickedItem.fileId
            )
            // The event is emitted on a separate Main scope rather than viewModelScope. A
            // MutableSharedFlow with no replay or buffer drops an event emitted while nothing
            // collects.
            CoroutineScope(Dispatchers.Main).launch {
                _events.emit(directoryItem)
            }
        } else {

            val previewItems = mutableListOf<PreviewListItem>()
            // Images and videos preview together as one gallery. Other types preview only files of
            // the same type. Example: items [dir, imgA, doc, vidB] with vidB clicked give preview
            // [imgA, vidB] and position 1.
            if (clickedItem.fileExtensionType == FileExtensionType.IMAGE || clickedItem.fileExtensionType == FileExtensionType.VIDEO) {
                previewItems.addAll(
                    _state.value.items
                        .filter { !it.isDirectory && (it.fileExtensionType == FileExtensionType.IMAGE || it.fileExtensionType == FileExtensionType.VIDEO) }
                        .map { PreviewListItem.fromDirectoryListViewItem(it) }
                )
            } else {
                previewItems.addAll(_state.value.items
                    .filter { !it.isDirectory && it.fileExtensionType == clickedItem.fileExtensionType }
                    .map { PreviewListItem.fromDirectoryListViewItem(it) })
            }

            logInfo("======onItemClick=====${previewItems.size}")
            // position is the index within the filtered preview list, not within items. A value of
            // -1 means the clicked file is missing from that list.
            val position = previewItems.indexOfFirst { it.fileId == clickedItem.fileId }
            if (position >= 0) {
                val intent = PreviewListIntentItem(position, clickedItem.fileExtensionType, previewItems)

                CoroutineScope(Dispatchers.Main).launch {
                    _events.emit(intent)
                }
            } else {
                logVerbose("Item not found in the filtered list, navigation aborted.")
            }
        }
    }

    fun openItem(item: DirectoryListViewItem) {
        selectedItem = item
        if (item.isDirectory) {
            // A directory opened here loads into the directory listing (directoryRequest) rather
            // than emitting a navigation event.
            loadDirectory(
                DirectoryListRequestDto(null, item.fileName, item.directoryPath, item.fileId)
            )
        } else {

            // Unlike onItemClick, images and videos are not mixed here; only the exact extension
            // type is included.
            val previewItems = _state.value.items
                .filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }
                .map { PreviewListItem.fromDirectoryListViewItem(it) }

            val position = previewItems.indexOfFirst { it.fileId == item.fileId }
            if (position >= 0) {
                val intent = PreviewListIntentItem(position, item.fileExtensionType, previewItems)

                CoroutineScope(Dispatchers.Main).launch {
                    _events.emit(intent)
                }
            } else {
                logVerbose("Item not found in the filtered list, navigation aborted.")
            }
        }
    }

    fun selectItem(item: DirectoryListViewItem, isSelected: Boolean) {
        val selectedFileItems = mutableListOf<DirectoryListViewItem>()
        // Items are matched by fileId, so every entry sharing that id is toggled together.
        val updatedItems = _state.value.items.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelected) else it
        }
        updatedItems.forEach {
            if (it.isSelected) {
                selectedFileItems.add(it)
            }
        }

        // RENAME is offered only for a single selection. Any other count, zero included, offers
        // just MOVE and DELETE.
        if (selectedFileItems.size == 1) {
            // Rename text is the file name without its last extension
            var fileName = selectedFileItems[0].fileName
            val dotIndex = fileName.lastIndexOf('.')
            // dotIndex > 0 keeps a name that starts with its only dot whole. Example:
            // "report.final.pdf" becomes "report.final", and ".env" stays ".env".
            if (dotIndex > 0) {
                fileName = fileName.substring(0, dotIndex)
            }
            _state.value = _state.value.copy(renameText = fileName)

            val operations = listOf(
                DirectoryOperationItem(R.drawable.ic_operation_rename, R.string.operation_rename, DirectoryOperationType.RENAME, true),
                DirectoryOperationItem(R.drawable.ic_operation_move, R.string.operation_move, DirectoryOperationType.MOVE, true),
                DirectoryOperationItem(R.drawable.ic_operation_delete, R.string.operation_delete, DirectoryOperationType.DELETE, true)
            )
            _state.value = _state.value.copy(operationItems = operations)
        } else {
            _state.value = _state.value.copy(renameText = "")

            val operations = listOf(
                DirectoryOperationItem(R.drawable.ic_operation_move, R.string.operation_move, DirectoryOperationType.MOVE, true),
                DirectoryOperationItem(R.drawable.ic_operation_delete, R.string.operation_delete, DirectoryOperationType.DELETE, true)
            )
            _state.value = _state.value.copy(operationItems = operations)
        }

        _state.value = _state.value.copy(
            showOperationPanel = selectedFileItems.size > 0,
            items = updatedItems,
            selectedItems = selectedFileItems)
    }

    fun updateItemSelection(item: DirectoryListViewItem, isSelected: Boolean) {
        val selectedFileItems = mutableListOf<DirectoryListViewItem>()

        val updatedItems = _state.value.items.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelected) else it
        }

        updatedItems.forEach {
            if (it.isSelected) {
                selectedFileItems.add(it)
            }
        }

        _state.value = _state.value.copy(
            items = updatedItems,
            selectedItems = selectedFileItems,
            showSelectPanel = selectedFileItems.size > 0)
    }

    fun updateCachedSelection(item: DirectoryListViewItem, isSelected: Boolean) {
        val selectedFileItems = mutableListOf<DirectoryListViewItem>()

        // The move picker keeps its own selection in moveItems, separate from the main list's
        // items.
        val updatedCachedItems = _state.value.moveItems.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelected) else it
        }

        updatedCachedItems.forEach {
            if (it.isSelected) {
                selectedFileItems.add(it)
            }
        }

        _state.value = _state.value.copy(
            moveItems = updatedCachedItems,
            moveSelectedItems = selectedFileItems)
    }

    fun handleOperation(operationType: DirectoryOperationType) {
        when (operationType) {
            DirectoryOperationType.RENAME -> {
                _state.value = _state.value.copy(showRenameDialog = true)
                // Only the items' flags are cleared; selectedItems is kept because RenameConfirm
                // reads the target from it.
                setAllSelected(false)
            }
            DirectoryOperationType.DELETE -> {
                _state.value = _state.value.copy(showDeleteDialog = true)
            }
            DirectoryOperationType.MOVE -> {
                // The picker list and stack are emptied before loadDirectory(null) fills them from
                // the top level, so entries from an earlier move do not remain.
                _state.value = _state.value.copy(
                    showMoveDialog = true,
                    moveItems = ArrayList(),
                    moveStack = ArrayList())
                loadDirectory(null)
            }
        }
    }

    fun cancelSelection() {
        _state.value = _state.value.copy(
            showOperationPanel = false,
            showSelectPanel = false)
        setAllSelected(false)
    }

    fun setAllSelected(isSelected: Boolean) {
        // Unlike selectAll and deselectAll, this does not recompute isSingleArchiveSelected or
        // call onSelectionChanged.
        _state.value = _state.value.copy(
            items = _state.value.items.map { it.copy(isSelected = isSelected) })
    }

    fun handleIntent(intent: UiIntent) {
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
            SaveFilesClick -> {
                val channel = _state.value.channel
                // When the channel requires membership to save, REGULAR VIP users get a toast and
                // nothing is saved.
                if (channel != null && channel.requireMembershipToSave == 1) {
                    val user = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.currentUserInfo)
                    if (user?.vipType != VipType.REGULAR) {
                        // A single selected archive goes through saveArchive. Every other
                        // selection goes through saveFiles.
                        if (_state.value.isSingleArchiveSelected) {
                            viewModelScope.launch {
                                saveArchive()
                            }
                            return
                        }
                        saveSelectedFiles()
                        return
                    }
                    showToast(R.string.only_premium_members_save_files)
                    return
                }
                if (_state.value.isSingleArchiveSelected) {
                    viewModelScope.launch {
                        saveArchive()
                    }
                } else {
                    saveSelectedFiles()
                }
            }
            is InputFocusChange -> _state.value = _state.value.copy(isInputFocused = intent.isFocused)
            is SelectHistoryItem -> _state.value = _state.value.copy(selectedHistoryIndex = intent.index)
            DeleteHistoryItem -> {
                val list = _state.value.searchHistory.toMutableList()
                // Requires selectedHistoryIndex to be a valid index into searchHistory, as set by
                // SelectHistoryItem. An out-of-range value throws.
                list.removeAt(_state.value.selectedHistoryIndex)
                _state.value = _state.value.copy(searchHistory = list)
            }
            is ChannelValueLambda -> updateSearchText(intent.query)
            is ClearSearchText -> updateSearchText("")
            is HistoryClick -> {
                val index = intent.index
                // The page resets to 1 so a history search starts from the first page, not the
                // page of the previous query.
                _state.value = _state.value.copy(page = 1, selectedHistoryIndex = index)
                updateSearchText(_state.value.searchHistory[index].history)
                searchWithCurrentFilters()
                // Move the clicked entry to the top of the history
                val data = _state.value.searchHistory[index]
                val list = _state.value.searchHistory.toMutableList()
                val indexOf = list.indexOf(data)
                if (indexOf != -1) {
                    list.removeAt(indexOf)
                    list.add(0, data)
                }
                _state.value = _state.value.copy(searchHistory = list)
            }
            is SearchTypeClick -> onSearchTypeClick(intent.type, intent.isSelected)
            is SearchClick -> submitSearch()
            is RefreshChannel -> {
                // isLoading is set before the coroutine starts, so the indicator shows even before
                // refreshChannelInfo runs.
                _state.value = _state.value.copy(isLoading = true)
                viewModelScope.launch {
                    refreshChannelInfo()
                }
            }
            is BackClick -> {
                CoroutineScope(Dispatchers.Main).launch {
                    navigateBack()
                }
            }
            is ShareInfoClick -> sendEffect(CheckShareInfoToIxlaRiaShareListActivity)
            CreateFolder -> setCreateFolderDialogVisible(true)
            OnMoveConfirm -> {
                _state.value = _state.value.copy(showMoveDialog = false)
                viewModelScope.launch {
                    moveSelectedFiles()
                }
            }
            is CloseMoveDialog -> _state.value = _state.value.copy(showMoveDialog = false)
            DeleteChannelFiles -> {
                viewModelScope.launch {
                    deleteSelectedFiles()
                }
            }
            is CloseDeleteDialog -> _state.value = _state.value.copy(showDeleteDialog = false)
            MoreClick, ShareClick -> {
            }
            is CloseOptionsDialog -> _state.value = _state.value.copy(showOptionsDialog = false)
            is CreateFolderConfirmAction -> {
                _state.value = _state.value.copy(folderName = intent.folderName)

                val folderName = intent.folderName
                val channelId = _state.value.channel?.id
                val selected = selectedItem
                // The new folder's parent is the last clicked or opened item, or defaultFileId
                // when nothing has been clicked yet.
                val parentDirectoryId = if (selected == null) defaultFileId else selected.fileId
                val request = ChannelRequest(channelId = channelId,
                    parentDirectoryId = parentDirectoryId,
                    fileName = folderName)
                logInfo("createFolderCheck $request")
                viewModelScope.launch {
                    createFolder(request)
                }
                // The dialog is hidden right after the launch, without waiting for createFolder to
                // finish.
                setCreateFolderDialogVisible(false)
            }
            is UpdateCreateFolderDialogVisible -> {
                if (intent.isVisible) {
                    // The name field is cleared only when the dialog opens, so closing it leaves
                    // the last value in state.
                    _state.value = _state.value.copy(folderName = "")
                }
                setCreateFolderDialogVisible(intent.isVisible)
            }
            OnItemFolderSelectClick -> {
                if (selectedItem == null)
                    _state.value = _state.value.copy(showFolderPicker = false, targetFileName = "")
                else
                    _state.value = _state.value.copy(showFolderPicker = false, targetFileName = selectedItem!!.fileName)
            }
            is OnItemFolderClick -> openItem(intent.item)
            InputChannelData -> refresh()
            is OnItemClick -> onItemClick(intent.item)
            ItemLongClick -> {
            }
            is OnItemSelectedChange -> {
                val channel = _state.value.channel
                // Owners (isOwner == 1) get the operation panel with rename, move and delete.
                // Everyone else gets the select panel used for saving.
                if (channel != null && channel.isOwner == 1) {
                    selectItem(intent.item, intent.isSelected)
                } else {
                    updateItemSelection(intent.item, intent.isSelected)
                }
            }
            is OnItemSelectedFilesChange -> updateCachedSelection(intent.item, intent.isSelected)
            CancelSelectionClick -> cancelSelection()
            is OnTopSelectAllClick -> setAllSelected(true)
            is CloseRenameDialog -> _state.value = _state.value.copy(showRenameDialog = false)
            is RenameConfirm -> {
                // Rename applies only when exactly one item is selected, matching the RENAME
                // operation offered by selectItem.
                if (_state.value.selectedItems.size == 1) {
                    val newName = intent.newName
                    val item = _state.value.selectedItems[0]
                    viewModelScope.launch {
                        renameFile(item, newName)
                    }
                }
            }
            is OperationClickAction -> handleOperation(intent.operationType)
            is OperationMenuDismiss -> {
            }
            is ChannelActionLambda -> {
                // The add options are built once, on the first request, and reused afterwards.
                if (_state.value.addItems.isEmpty())
                    showAddOptions()
                _state.value = _state.value.copy(showAddDialog = false)
            }
            is SortSelect -> sortBy(intent.sortBy, intent.selectedItem)
            HideSort -> hideSortDialog()
            ShowSort -> showSortDialog()
            is CloseFolderPicker -> {
                // Closing the picker drops its loaded list and stack, so the next opening starts
                // empty.
                _state.value = _state.value.copy(
                    moveItems = ArrayList(),
                    moveStack = ArrayList())
                _state.value = _state.value.copy(showFolderPicker = false)
            }
            is OnDirectoryStackClick -> openStackDirectory(intent.item)
        }
    }

    fun refresh() {
        search(searchRequest)
    }

    fun showAddOptions() {
        val items = mutableListOf<DirectoryAddItem>()
        items.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CLOUD_IMPORT))
        items.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CREATE_DIRECTORY))
        _state.value = _state.value.copy(addItems = items)
    }

    fun showSortDialog() {
        // The sort options are built once and reused on later openings.
        if (state.value.sortItems.isEmpty()) {
            val items = listOf(
                DirectoryAddItem(1, R.string.sort_by_time, DirectoryAddType.FILE, false),
                DirectoryAddItem(2, R.string.sort_by_name, DirectoryAddType.FILE, false),
                DirectoryAddItem(3, R.string.sort_by_size, DirectoryAddType.FILE, false))
            _state.value = _state.value.copy(sortItems = items)
        }
        _state.value = _state.value.copy(showSortDialog = true)
        logVerbose("=====ChannelTalk=====")
    }

    fun submitSearch() {
        val searchText = _state.value.searchText
        // An empty query adds no history entry and sends no search.
        if (searchText.length == 0) {
            return
        }
        val data = SearchHistoryData(searchText, searchText, searchText)
        val list = _state.value.searchHistory.toMutableList()
        CommonUtils.addToHistory(list, data)
        _state.value = _state.value.copy(searchHistory = list)
        searchWithCurrentFilters()
    }

    override fun onSaveRequested() {
        saveSelectedFiles()
    }

    fun searchWithCurrentFilters() {
        val types = ArrayList<ServerFileType>()
        for (data in _state.value.selectedTypes) {
            types.add(SearchTypeData.fromServerFileTypes(data))
        }
        if (types.isEmpty()) {
            types.add(ServerFileType.ALL)
        }
        // Only the first selected type is sent. With singleSelect true, onSearchTypeClick leaves
        // at most one selected. No selection falls back to ServerFileType.ALL.
        val type = types[0]
        val searchText = _state.value.searchText
        val page = _state.value.page
        search(SearchListRequestDto(page, pageSize, searchText, type))
        // The share-code check runs only for non-empty text, but the search above is sent even
        // when the text is empty.
        if (searchText.length > 0) {
            sendEffect(CheckSearchShareCode(searchText))
        }
    }

    fun onSearchTypeClick(type: SearchTypeData, isSelected: Boolean) {
        val updatedTypes = _state.value.searchTypes.map {
            if (it.typeId == type.typeId) {
                it.copy(isSelected = isSelected)
            } else if (singleSelect) {
                it.copy(isSelected = false)
            } else {
                it
            }
        }
        _state.value = _state.value.copy(searchTypes = updatedTypes)

        // This reads searchTypes after the copy above, so selectedTypes matches the flags just
        // written.
        val selectedTypes = _state.value.searchTypes.filter { it.isSelected }
        _state.value = _state.value.copy(selectedTypes = selectedTypes)

        // A type deselected while the text is empty shows the history and clears results instead
        // of running an unfiltered search.
        if (isSelected) {
            searchWithCurrentFilters()
        } else if (_state.value.searchText.length > 0) {
            searchWithCurrentFilters()
        } else {
            _state.value = _state.value.copy(showHistory = true)
            clearItems()
        }
    }

    override fun onRefresh() {
        refresh()
    }

    fun saveSelectedFiles() {
        viewModelScope.launch {
            saveFiles()
        }
    }

    fun updateSearchText(text: String) {
        // Returning on unchanged text keeps a repeated value from restarting the debounce window
        // or toggling showHistory again.
        if (text == state.value.searchText) {
            return
        }
        _state.value = _state.value.copy(searchText = text)
        val isEmpty = text.length == 0
        _state.value = _state.value.copy(showHistory = isEmpty)
        // Cancelling the pending job means only the last edit within searchDebounceMillis (1000
        // ms) runs a search. Clearing the text still cancels a pending search but schedules none.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(searchDebounceMillis)
            if (!isEmpty) {
                searchWithCurrentFilters()
            }
        }
    }

    override fun selectAll() {
        _state.value = _state.value.copy(
            items = _state.value.items.map { it.copy(isSelected = true) })
        updateSelectionState()
    }

    override fun onShareInfoLoaded(dto: ReceiveShareInfoDto?) {
        // A null dto hides the share panel and clears the previous share info.
        if (dto != null) {
            val item = ShareInfoViewItem.fromReceiveShareInfoDto(dto)
            _state.value = _state.value.copy(shareInfo = item, showShareInfo = true)
        } else {
            _state.value = _state.value.copy(shareInfo = null, showShareInfo = false)
        }
    }
}
