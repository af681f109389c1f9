/*
 * Holds the directory list screen's state in a StateFlow and turns user intents into state copies,
 * coroutine tasks and navigation events. Each change shown here replaces _state.value with a
 * modified copy of the current DirectoryListModel, so collectors see whole snapshots.
 * loadDirectory remembers its request, so reload, the end of uploads and share dialog dismissal
 * can repeat it. Selection changes end in emitSelectedItems, which hands the selected items to
 * showDirectoryOperations. The download and upload flags feed updateAnimationState.
 */
package app.directory

import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.directory3.ShowCreateDirectoryDialog
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.nav.base.CommonUtils
import app.download.ActivityRecordManager
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.requests.ActivityRecordRequest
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

class DirectoryListViewModel() : DirectoryViewModel() {
    
    /**
     * Clearing goes through deselectAll, so the now empty selection is also emitted.
     */
    override fun clearSelection() {
        deselectAll()
    }
    
    override fun openDirectory(item: com.cloud.sophon.android.android.models.intent.DirectoryIntentItem) {
        // This scope is viewModelScope, so the launch is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { emitDirectoryIntentTask(item) }
    }

    /**
     * Starts with nothing loaded, no error, list mode, and every dialog and activity flag off.
     */
    val _state = MutableStateFlow(
        DirectoryListModel(
            isLoading = false,
            errorType = ScreenErrorType.NONE,
            mainDirectoryListType = MainDirectoryListType.LIST,
            directoryStack = emptyList(),
            directoryItems = emptyList(),
            isShowUploadDialog = false,
            isUploading = false,
            isDownloading = false,
            animState = false,
            showPromoteH5 = false,
            isShowSharePromoteDialog = false,
            isShowShareGuideDialog = false
        )
    )
    
    val stateFlow: StateFlow<DirectoryListModel> = _state.asStateFlow()
    
    /**
     * With no replay or buffer configured, an event emitted while nothing collects is dropped;
     * events exposes it read-only.
     */
    val eventFlow = MutableSharedFlow<NavigationEvent>()
    
    val events: SharedFlow<NavigationEvent> = eventFlow.asSharedFlow()
    
    /**
     * Set only by loadDirectory when a user is logged in, so later reloads repeat that same
     * request, which may be null.
     */
    var lastRequest: DirectoryListRequestDto? = null

    /**
     * Without a logged-in user it only sets NOT_LOGGED_IN and keeps the previous lastRequest;
     * otherwise it stores the request and starts the load task in viewModelScope.
     */
    fun loadDirectory(request: DirectoryListRequestDto?) {
        
        val currentUser = UserRepository.currentUser
        
        if (currentUser == null) {
            _state.value = _state.value.copy(errorType = ScreenErrorType.NOT_LOGGED_IN)
            return
        }
        
        this.lastRequest = request  // Store for reload
        
        viewModelScope.launch { loadDirectoryListTask(request) }
    }

    override fun reload() {
        loadDirectory(lastRequest)
    }

    /**
     * Builds a new list with every item unselected, writes it, then emits the empty selection.
     */
    override fun deselectAll() {
        val currentItems = _state.value.directoryItems
        val updatedItems = currentItems.map { it.copy(isSelected = false) }
        
        _state.value = _state.value.copy(directoryItems = updatedItems)
        emitSelectedItems()
    }

    /**
     * Filters the current state on each call, so the selection passed on matches the list just
     * written.
     */
    fun emitSelectedItems() {
        val currentItems = _state.value.directoryItems
        val selected = currentItems.filter { it.isSelected }
        showDirectoryOperations(selected)
    }
    
    /**
     * Dispatches on the intent's type. State changes happen at once in the calling code, while
     * navigation and saving run as coroutines. An intent that matches no branch changes nothing.
     */
    fun handleIntent(intent: CommonUtils) {
        when (intent) {
            is DownloadStatsChange -> {
                // The flag is written before updateAnimationState, which reads it back from the
                // state.
                _state.value = _state.value.copy(isDownloading = intent.isDownloading)
                updateAnimationState()
            }
            
            is UploadStatsChange -> {
                // When the uploads end, the list is loaded again so that their files show.
                val ended = _state.value.isUploading && !intent.isUploading
                // ended must be computed before this write, because it compares the old flag with
                // the new one: old true and new false gives a reload, while old false and new
                // false does not.
                _state.value = _state.value.copy(isUploading = intent.isUploading)
                updateAnimationState()
                if (ended) reload()
            }
            
            is OnItemSelectedChange -> {
                val isSelected = intent.isSelected
                
                // Record activity when item is selected
                if (isSelected) recordActivity(ActivityRecordType.MAIN_DIR_SELECTED_COUNT)
                
                // Items are matched by fileId, so the other fields of intent.item need not equal
                // the stored copy.
                val currentItems = _state.value.directoryItems
                val updatedItems = currentItems.map { item ->
                    if (item.fileId == intent.item.fileId) 
                        item.copy(isSelected = isSelected) 
                    else 
                        item
                }
                
                _state.value = _state.value.copy(directoryItems = updatedItems)
                emitSelectedItems()
            }
            
            is OnShowListTypeChange -> {
                viewModelScope.launch { saveDirectoryListTypeTask(intent.listType) }
            }
            
            is OnItemClick -> {
                val viewItem = intent.item
                
                when {
                    viewItem.isDirectory -> {
                        // Directories open with no stack id, using the item's fileId as the
                        // directory id.
                        val dirItem = DirectoryIntentItem(
                            fileName = viewItem.fileName,
                            directoryPath = viewItem.directoryPath,
                            stackId = null,
                            directoryId = viewItem.fileId
                        )
                        viewModelScope.launch { emitDirectoryIntentTask(dirItem) }
                    }
                    else -> {
                        // The preview list keeps only files of the clicked file's extension type,
                        // in list order; clicking the second of three images among other files
                        // gives a list of three and initIndex 1.
                        val allPreviewListItem = _state.value.directoryItems.filter {
                            !it.isDirectory && it.fileExtensionType == viewItem.fileExtensionType
                        }.map { PreviewListItem.fromDirectoryListViewItem(it) }
                        
                        val startIndex = allPreviewListItem.indexOfFirst { 
                            it.fileId == viewItem.fileId
                        }
                        
                        // If the clicked file is not in the current list, this logs a tag and
                        // returns from handleIntent without navigating.
                        if (startIndex < 0) {
                            ServiceUtils.logTagFor(this)
                            return
                        }
                        
                        val item = PreviewListIntentItem(
                            initIndex = startIndex,
                            fileExtensionType = viewItem.fileExtensionType,
                            previewList = allPreviewListItem
                        )
                        viewModelScope.launch { emitPreviewEventTask(item) }
                    }
                }
            }
            
            is ShareIntentVisibleChange -> {
                // Only the upload dialog flag is cleared here.
                _state.value = _state.value.copy(
                    isShowUploadDialog = false
                )
            }
            
            is ShareDialogDismissEvent -> {
                // Repeats the last load, the same as reload.
                loadDirectory(lastRequest)
            }
            
            is NavigateToWebEvent2 -> {
                val url = operationState.value.promoteH5Url
                // The title is passed as a string resource id, not as text.
                val title = R.string.userinfo_partner_reward_program
                // Unlike viewModelScope, a scope made this way is not cancelled when the ViewModel
                // is cleared.
                CoroutineScope(Dispatchers.Main).launch { emitWebEventTask(url, title) }
            }
            
            ShareDialogCloseEvent -> {
                // Sends a directory event whose name, path and id are all empty strings, with no
                // stack id.
                val dirItem = com.cloud.sophon.android.android.models.intent.DirectoryIntentItem(
                    fileName = "",
                    directoryPath = "",
                    stackId = null,
                    directoryId = ""
                )
                CoroutineScope(Dispatchers.Main).launch { emitDirectoryEventTask(dirItem) }
            }
            
            is ShareEnjoyOpenEvent -> {
                CoroutineScope(Dispatchers.Main).launch { emitPermissionEventTask() }
            }
            
            ShareEnjoyCloseEvent -> {
                CoroutineScope(Dispatchers.Main).launch { emitBackEventTask() }
            }
            
            CreateFolderIntent -> {
                handleIntent(ShowCreateDirectoryDialog(true))
            }
            
            is SharePromoteDialogVisibleChange -> {
                // Set by checkStorageUsed with the visibility it computes.
                _state.value = _state.value.copy(
                    isShowSharePromoteDialog = intent.isVisible
                )
            }
            
            is ShareGuideDialogHidden -> {
                _state.value = _state.value.copy(
                    isShowShareGuideDialog = false
                )
            }
        }
    }
    
    /** Keeps the list/grid choice when the user moves to another tab. */
    fun saveViewModeSortOrder() {
        // Uses the same save task as OnShowListTypeChange, with the type held in the current
        // state.
        viewModelScope.launch { saveDirectoryListTypeTask(_state.value.mainDirectoryListType) }
    }

    /**
     * Returns without recording when no user id can be built from the cached data. Failures of the
     * save call go to postError instead of being thrown.
     */
    fun recordActivity(type: ActivityRecordType) {
        val cachedUser = UserDto.fromEntity(
            UserRepository.currentUser,
            UserStorageManager.cachedEntity
        )
        val userId = cachedUser?.userId ?: return
        
        viewModelScope.launch {
            try {
                val request = ActivityRecordRequest(type, userId)
                ActivityRecordManager.saveActivityRecord(request)
            } catch (e: Exception) {
                postError(e.message.toString(), e)
            }
        }
    }
    
    fun updateAnimationState() {
        // Animation runs while a download or an upload is active: downloading true with uploading
        // false gives true, and both false gives false.
        val animState = _state.value.isDownloading || _state.value.isUploading
        ServiceUtils.logTagFor(this)
        JsonLogger.log(
            "anim state\uff1a " + animState + ",isDownloading: " + _state.value.isDownloading +
                ",isUploading: " + _state.value.isUploading
        )
        
        _state.value = _state.value.copy(animState = animState)
    }
    
    override fun selectAll() {
        // Records one selection activity per call, whatever the item count, before marking every
        // item selected.
        recordActivity(ActivityRecordType.MAIN_DIR_SELECTED_COUNT)
        val currentItems = _state.value.directoryItems
        val updatedItems = currentItems.map { it.copy(isSelected = true) }
        
        _state.value = _state.value.copy(directoryItems = updatedItems)
        emitSelectedItems()
    }
    
    var initialLoad = true
}
