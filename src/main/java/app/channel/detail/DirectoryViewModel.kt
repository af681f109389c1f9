package app.channel.detail

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.context.AppContextHolder
import app.download.UserRepository
import app.download.UserStorageManager
import app.log.JsonLogger
import app.channel2.ChannelRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.DirectoryAddType
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.ServerReportType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mvi.UiIntent
import app.directory3.NavigateToTransferManager
import com.cloud.sophon.android.android.models.intent.TransferPageType
import app.directory3.DirectoryViewModel as DirectoryOperationViewModel

/**
 * View model of a channel's detail page (DetailChannelActivity for the owner, JoinDetailChannelActivity
 * for members and visitors): the channel's root listing, the owner's rename/move/delete, the
 * members' save, the cloud import, the report dialog and the sort sheet.
 */
class DirectoryViewModel : DirectoryOperationViewModel() {

    internal val mutableState = MutableStateFlow(DetailChannelModel())

    val uiState: StateFlow<DetailChannelModel> = mutableState.asStateFlow()

    /**
     * Navigation events for the activity. There is no replay or buffer, so an event emitted while
     * nothing is collecting is dropped.
     */
    internal val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /** The last listing request of the move or import picker. */
    var currentRequest: DirectoryListRequestDto? = null

    /** The item last opened or clicked; a new folder goes under it (none: the channel root). */
    var selectedItem: DirectoryListViewItem? = null

    fun updateDetailState(change: DetailChannelModel.() -> DetailChannelModel) {
        mutableState.value = mutableState.value.change()
    }

    fun onSaveClick() {
        val requireMembershipToSave = mutableState.value.channelInfo?.requireMembershipToSave
        // The membership gate applies only when the channel sets requireMembershipToSave to 1.
        // With no channelInfo, or no user from UserDto.fromEntity, nothing is blocked here.
        if (requireMembershipToSave == 1) {
            val user = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            if (user?.vipType == VipType.REGULAR) {
                // Regular members may not save files from this channel
                showMessage(R.string.only_premium_members_save_files)
                return
            }
        }
        // This flag comes from updateSelectionState, so extraction happens only for a single
        // selected compressed file; any other selection is saved through submitSelection.
        if (mutableState.value.isSaveAndExtract) {
            viewModelScope.launch {
                PackSharedFilesLambda(this@DirectoryViewModel)()
            }
        } else {
            submitSelection()
        }
    }

    /**
     * isSaveAndExtract is true only when exactly one item is selected and it is compressed. One
     * archive gives true; an archive plus an image, or nothing selected, gives false.
     */
    fun updateSelectionState() {
        val selectedItems = mutableState.value.directoryItems.filter { it.isSelected }
        val hasSelection = selectedItems.isNotEmpty()
        val hasCompressedFiles = selectedItems.any { it.fileExtensionType == FileExtensionType.COMPRESSED }
        updateDetailState { copy(isSaveAndExtract = hasSelection && selectedItems.size == 1 && hasCompressedFiles) }
    }

    /**
     * An empty str leaves the stored selectSort and sortType alone, but the list is still sorted
     * by the sortType passed in. An unknown sortType keeps the current order.
     */
    fun updateSortAndQuery(sortType: Int, str: String) {
        if (!TextUtils.isEmpty(str)) {
            updateDetailState { copy(sortType = str, selectSort = sortType) }
        }
        val updatedItems: MutableList<DirectoryListViewItem> = mutableState.value.directoryItems.toMutableList()
        when (sortType) {
            // Newest first. sortWith is stable, so items with equal times keep their order.
            R.string.sort_by_time -> if (updatedItems.size > 1) {
                updatedItems.sortWith { a, b -> b.updateTime.compareTo(a.updateTime) }
            }
            // Names ascend by plain String.compareTo, so uppercase sorts before lowercase.
            R.string.sort_by_name -> if (updatedItems.size > 1) {
                updatedItems.sortWith { a, b -> a.fileName.compareTo(b.fileName) }
            }
            // Largest files first.
            R.string.sort_by_size -> if (updatedItems.size > 1) {
                updatedItems.sortWith { a, b -> b.fileSize.compareTo(a.fileSize) }
            }
        }
        // Any sort choice also closes the sort sheet.
        updateDetailState { copy(directoryItems = updatedItems, isShowTalk = false) }
    }

    fun showCreateFolder(isShow: Boolean) {
        updateDetailState { copy(isShowCreateFolderDialog = isShow) }
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            ChannelSaveFile.instance, JoinSaveFile.INSTANCE -> onSaveClick()
            ChannelSetting.instance -> CoroutineScope(Dispatchers.Main).launch { MainDirectoryListEmitter(this@DirectoryViewModel).emit() }
            NavigateToSearch.instance -> CoroutineScope(Dispatchers.Main).launch { EmitUiEventCoroutine(this@DirectoryViewModel)() }
            CreateFolder.instance, CreateNewDirectory.instance -> {
                // Opening the dialog clears any name typed before.
                updateDetailState { copy(createFolderDialogInitValue = "") }
                showCreateFolder(true)
            }
            is UpdateCreateFolderDialogVisible -> {
                if (intent.isShow) {
                    updateDetailState { copy(createFolderDialogInitValue = "") }
                }
                showCreateFolder(intent.isShow)
            }
            is OnOperationCreateFolderConfirm -> createFolder(intent.name)
            DeleteChannelFiles.instance -> viewModelScope.launch { deleteChannelItems() }
            is UpdatePageDeleteDialogVisible -> updateDetailState { copy(isShowDeleteFileDialog = false) }
            is UpdateRenameFileDialogVisible -> updateDetailState { copy(isShowRenameFileDialog = false) }
            is OnOperationRenameConfirm -> {
                // Rename runs only when exactly one item is in selectDirectoryItems; with zero or
                // several the new name is ignored.
                if (mutableState.value.selectDirectoryItems.size == 1) {
                    val item = mutableState.value.selectDirectoryItems[0]
                    val newName = intent.rename
                    viewModelScope.launch { RenameDirectoryAction(item, this@DirectoryViewModel, newName).run() }
                }
            }
            is FirstVisibleItemIndex -> updateDetailState { copy(firstVisibleItemIndex = intent.index) }
            ShowSort.instance -> showSortSheet()
            HideSort.instance -> updateDetailState { copy(isShowTalk = false) }
            is SortSelect -> updateSortAndQuery(intent.type, intent.sort)
            is SetMainDirectoryListType -> updateDetailState { copy(mainDirectoryListType = intent.type) }
            RefreshChannelList.instance -> {
                // Loading is set and the error cleared before reloading, so the error screen goes
                // away at once.
                updateDetailState { copy(isLoading = true, errorType = ScreenErrorType.NONE) }
                refreshChannelDirectory()
            }
            is UploadStatsChange -> updateDetailState { copy(isPlay = intent.isShow) }
            is OnItemClick -> {
                // A null channelInfo counts as not a member, and the subscribers-only message is
                // shown.
                if (mutableState.value.channelInfo?.isInChannel == true) {
                    openItem(intent.item)
                } else {
                    showMessage(R.string.Available_for_subscribers_only)
                }
            }
            is OnItemSelectedChange -> {
                // The owner's rows (isCreate) manage the files; the others pick files to save.
                if (intent.isCreate == true) {
                    toggleItemSelection(intent.item, intent.isSelected)
                } else {
                    setItemSelection(intent.item, intent.isSelected)
                }
            }
            is OnTopSelectAllClick -> {
                setAllItemsSelected(true)
                updateSelectionState()
            }
            OnTopCloseClick.instance -> {
                updateDetailState {
                    copy(isShowDirectoryOperationDialogTop = false, isShowFileSave = false, selectDirectoryItems = emptyList())
                }
                setAllItemsSelected(false)
                updateSelectionState()
            }
            is OnOperationClick -> onDetailOperationClick(intent.type)
            is UpdateOperationAddDialogVisible -> {
                // The add menu items are built on first use and reused after that.
                if (mutableState.value.operationAddList.isEmpty()) {
                    updateDetailState { copy(operationAddList = createAddItems()) }
                }
                updateDetailState { copy(isShowDirectoryAddDialog = intent.isShow) }
            }
            is OnOperationAddClick -> {
                updateDetailState { copy(isShowDirectoryAddDialog = false) }
                onAddMenuItemClick(intent.item)
            }
            // The pickers (cloud import from the user's drive, move inside the channel).
            is OnItemFolderClick -> {
                val item = intent.item
                if (item.isDirectory) {
                    loadDirectory(DirectoryListRequestDto(null, item.fileName, item.directoryPath, item.fileId))
                }
            }
            is OnDirectoryStackClick -> {
                val item = intent.item
                loadDirectory(DirectoryListRequestDto(item.stackId, item.fileName, item.directoryPath, item.directoryId))
            }
            is OnItemSelectedFilesChange -> setSecondaryItemSelection(intent.item, intent.isSelected)
            OnItemFolderSelectClick.instance -> {
                // The import sheet closes before the upload starts, not after it completes.
                updateDetailState { copy(isSelectFiles = false) }
                viewModelScope.launch { uploadCloudFiles() }
            }
            is SelectFilesClick -> closePicker()
            OnMoveConfirm.instance -> {
                // The move picker closes before the move starts, not after it completes.
                updateDetailState { copy(isSelectFilesMove = false) }
                viewModelScope.launch { MoveFilesLambda(this@DirectoryViewModel)() }
            }
            is SelectFilesMove -> closePicker()
            is SelectFolderClick -> closePicker()
            // The report dialog.
            is UpdateShareReportDialogVisible -> {
                if (intent.isVisible) {
                    // The reason list is rebuilt each time the dialog opens, so earlier choices
                    // start unselected. Closing the dialog keeps the list.
                    val reasons = listOf(
                        ServerReportType.PORNOGRAPHY, ServerReportType.VIOLENCE, ServerReportType.DEFAMATION,
                        ServerReportType.SPAM, ServerReportType.COPYRIGHT_INFRINGEMENT,
                    ).map { ReportReasonItem.toReportReasonItem(it) }
                    updateDetailState { copy(shareReportReasonList = reasons, isShareReportDialogSubmitEnable = false) }
                }
                updateDetailState { copy(isShowShareReportDialog = intent.isVisible) }
            }
            is OnReportReasonItemClick -> {
                // Only the reason whose type matches is toggled. Reporting is enabled while at
                // least one reason is selected.
                val mapList = mutableState.value.shareReportReasonList.map { model ->
                    if (model.type == intent.item.type) model.copy(isSelected = !model.isSelected) else model
                }
                updateDetailState {
                    copy(isShareReportDialogSubmitEnable = mapList.any { it.isSelected }, shareReportReasonList = mapList)
                }
            }
            OnShareReportDialogSubmit.instance -> viewModelScope.launch { SubmitReportAction(this@DirectoryViewModel).run() }
            OnShareReportSendEmailClick.instance -> CoroutineScope(Dispatchers.Main).launch { CopyrightEventEmitter(this@DirectoryViewModel)() }
            OnShareReportInfringementGuidelinesClick.instance -> CoroutineScope(Dispatchers.Main).launch {
                SortEventEmitter(this@DirectoryViewModel, R.string.reason_for_reporting)()
            }
            else -> {}
        }
    }

    /** Closes whichever picker is open and forgets what it listed and selected. */
    fun closePicker() {
        updateDetailState {
            copy(
                isSelectFiles = false,
                isSelectFilesMove = false,
                isShowFold = false,
                directoryFolderItems = emptyList(),
                directoryFolderStack = emptyList(),
                selectDirectoryFilesItems = emptyList(),
                selectFolder = "",
            )
        }
    }

    fun createFolder(folderName: String) {
        updateDetailState { copy(createFolderDialogInitValue = folderName) }
        val channelId = mutableState.value.channelInfo?.id
        // In the move picker the folder goes into the folder listed there; elsewhere under the
        // item last opened, or the channel root when there is none.
        val parentId = if (mutableState.value.isSelectFilesMove) {
            currentRequest?.directoryId ?: ""
        } else {
            selectedItem?.fileId ?: ""
        }
        val request = ChannelRequest(channelId = channelId, dirParentId = parentId, dirName = folderName)
        JsonLogger.logVerbose("createFolderCheck $request")
        viewModelScope.launch {
            CreateFolderAction(request, this@DirectoryViewModel).run()
        }
        // The dialog closes right away; it does not wait for the folder to be created.
        showCreateFolder(false)
    }

    fun loadChannel(item: ChannelListViewItem) {
        viewModelScope.launch {
            LoadChannelInfoLambda(item, this@DirectoryViewModel)(this)
        }
    }

    /** Lists the channel's root again. */
    fun refreshChannelDirectory() {
        val channelId = mutableState.value.channelInfo?.id ?: return
        viewModelScope.launch {
            loadChannelDirectory(ChannelRequest(channelId = channelId, dirParentId = ""))
        }
    }

    override fun reload() {
        refreshChannelDirectory()
    }

    /** The upload icon of the top bar opens the upload list. */
    override fun openTransferList() {
        viewModelScope.launch { eventChannel.emit(NavigateToTransferManager(TransferPageType.UPLOAD)) }
    }

    /**
     * Lists a folder in the open picker. The request is stored before fetching; a null request
     * lists the root (the user's drive for the import, the channel for the move).
     */
    fun loadDirectory(request: DirectoryListRequestDto?) {
        currentRequest = request
        viewModelScope.launch {
            loadDirectoryIncrement(request)
        }
    }

    /**
     * Opens the page for [item]; with none, the channel id comes from the stored "channelId"
     * value and the channel's details are loaded from the server.
     */
    fun openChannelDetail(item: ChannelListViewItem?) {
        updateDetailState { copy(isLoading = true) }
        updateDetailState { copy(selectSort = R.string.sort_by_time) }
        if (item == null) {
            val channelId = CommonUtils.getPreference(AppContextHolder.getContext(), "channelId") as? String
                ?: return updateDetailState { copy(isLoading = false) }
            loadChannel(ChannelListViewItem(id = channelId))
        } else {
            updateDetailState { copy(channelInfo = item) }
            loadChannel(item)
        }
    }

    fun setSortType(sortType: String) {
        updateDetailState { copy(sortType = sortType) }
    }

    /** Opens the sort sheet; its three options are built once. */
    fun showSortSheet() {
        if (mutableState.value.showDialogList.isEmpty()) {
            val sortItems = listOf(
                DirectoryAddItem(1, R.string.sort_by_time, DirectoryAddType.FILE, false),
                DirectoryAddItem(2, R.string.sort_by_name, DirectoryAddType.FILE, false),
                DirectoryAddItem(3, R.string.sort_by_size, DirectoryAddType.FILE, false)
            )
            updateDetailState { copy(showDialogList = sortItems) }
        }
        updateDetailState { copy(isShowTalk = true) }
    }

    fun openItem(item: DirectoryListViewItem) {
        selectedItem = item
        if (!item.isDirectory) {
            // Images and videos are previewed together as one list; every other type is
            // previewed only with files of the same type.
            val isMedia = { type: FileExtensionType -> type == FileExtensionType.IMAGE || type == FileExtensionType.VIDEO }
            val itemList = mutableState.value.directoryItems.filter {
                !it.isDirectory && (if (isMedia(item.fileExtensionType)) isMedia(it.fileExtensionType) else it.fileExtensionType == item.fileExtensionType)
            }.map { PreviewListItem.fromDirectoryListViewItem(it) }
            JsonLogger.logVerbose("======onItemClick=====" + itemList.size)
            val currentIndex = itemList.indexOfFirst { it.fileId == item.fileId }
            // If the clicked file is not in the filtered list there is no valid start position, so
            // preview is skipped.
            if (currentIndex < 0) {
                JsonLogger.logWarning("Item not found in the filtered list, navigation aborted.")
                return
            }
            val intentItem = PreviewListIntentItem(currentIndex, item.fileExtensionType, itemList)
            CoroutineScope(Dispatchers.Main).launch {
                PreviewIntentEmitter(this@DirectoryViewModel, intentItem).emit()
            }
        } else {
            // Opening a folder needs channelInfo to be set; otherwise this line throws.
            val channelId = mutableState.value.channelInfo!!.id
            val intentItem = DirectoryIntentItem(
                channelId = channelId,
                stackId = null,
                fileName = item.fileName,
                directoryPath = item.directoryPath,
                directoryId = item.fileId
            )
            CoroutineScope(Dispatchers.Main).launch {
                emitIntentItem(intentItem)
            }
        }
    }

    /** The owner's selection: the operation bar follows it (rename only for a single item). */
    fun toggleItemSelection(item: DirectoryListViewItem, isSelected: Boolean) {
        val list = mutableState.value.directoryItems.map { model ->
            if (model.fileId == item.fileId) model.copy(isSelected = isSelected) else model
        }
        val selectedItems = list.filter { it.isSelected }
        val operations = ArrayList<DirectoryOperationItem>()
        if (selectedItems.size == 1) {
            // The rename field gets the name without its last extension: "report.final.pdf" gives
            // "report.final". A dot at index 0 is not an extension, so ".env" stays ".env".
            var fileNameWithoutExtension = selectedItems[0].fileName
            val dotIndex = fileNameWithoutExtension.lastIndexOf('.')
            if (dotIndex > 0) {
                fileNameWithoutExtension = fileNameWithoutExtension.substring(0, dotIndex)
            }
            updateDetailState { copy(renameFileDialogInitValue = fileNameWithoutExtension) }
            operations.add(DirectoryOperationItem(R.drawable.ic_operation_rename, R.string.operation_rename, DirectoryOperationType.RENAME, true))
        } else {
            updateDetailState { copy(renameFileDialogInitValue = "") }
        }
        operations.add(DirectoryOperationItem(R.drawable.ic_operation_move, R.string.operation_move, DirectoryOperationType.MOVE, true))
        operations.add(DirectoryOperationItem(R.drawable.ic_operation_delete, R.string.operation_delete, DirectoryOperationType.DELETE, true))
        updateDetailState {
            copy(
                operationList = operations,
                isShowDirectoryOperationDialogTop = selectedItems.isNotEmpty(),
                directoryItems = list,
                selectDirectoryItems = selectedItems,
            )
        }
    }

    /** A member's selection: the save bar shows while anything is selected. */
    fun setItemSelection(item: DirectoryListViewItem, isSelected: Boolean) {
        val list = mutableState.value.directoryItems.map { model ->
            if (model.fileId == item.fileId) model.copy(isSelected = isSelected) else model
        }
        updateDetailState {
            copy(
                directoryItems = list,
                selectDirectoryItems = list.filter { it.isSelected },
                isShowFileSave = list.any { model -> model.isSelected },
            )
        }
        updateSelectionState()
    }

    /** The import picker's selection; the channel's own list stays as it is. */
    fun setSecondaryItemSelection(item: DirectoryListViewItem, isSelected: Boolean) {
        val list = mutableState.value.directoryFolderItems.map { model ->
            if (model.fileId == item.fileId) model.copy(isSelected = isSelected) else model
        }
        val selected = (mutableState.value.selectDirectoryFilesItems.filter { it.fileId != item.fileId }) +
            (if (isSelected) listOf(item.copy(isSelected = true)) else emptyList())
        updateDetailState { copy(directoryFolderItems = list, selectDirectoryFilesItems = selected) }
    }

    fun onAddMenuItemClick(item: DirectoryAddItem) {
        when (item.addType) {
            // Picked files are uploaded into the channel (the activity's pendingName).
            DirectoryAddType.FILE, DirectoryAddType.IMAGE_VIDEO -> onAddItemClick(item)
            DirectoryAddType.CREATE_DIRECTORY -> {
                AnalyticsTracker.logEvent("content", mapOf("source" to "group_chat_create_folder"))
                // Clearing the current item makes the new folder's parent the channel root.
                selectedItem = null
                updateDetailState { copy(createFolderDialogInitValue = "") }
                showCreateFolder(true)
            }
            DirectoryAddType.CLOUD_IMPORT -> {
                AnalyticsTracker.logEvent("content", mapOf("source" to "group_chat_upload_click"))
                updateDetailState {
                    copy(isSelectFiles = true, directoryFolderItems = emptyList(), directoryFolderStack = emptyList(), selectDirectoryFilesItems = emptyList())
                }
                // A null request lists the root of the user's drive.
                loadDirectory(null)
            }
            else -> {}
        }
    }

    fun setAllItemsSelected(isSelected: Boolean) {
        val resultList = mutableState.value.directoryItems.map { model -> model.copy(isSelected = isSelected) }
        if (isSelected) {
            updateDetailState { copy(selectDirectoryItems = resultList) }
        }
        updateDetailState { copy(directoryItems = resultList) }
        // The move and delete operations are set only when isOwner is 1; for other users
        // operationList is left unchanged.
        if (mutableState.value.channelInfo?.isOwner == 1) {
            val operations = listOf(
                DirectoryOperationItem(R.drawable.ic_operation_move, R.string.operation_move, DirectoryOperationType.MOVE, true),
                DirectoryOperationItem(R.drawable.ic_operation_delete, R.string.operation_delete, DirectoryOperationType.DELETE, true)
            )
            updateDetailState { copy(operationList = operations) }
        }
    }

    fun onDetailOperationClick(type: DirectoryOperationType) {
        when (type) {
            DirectoryOperationType.RENAME -> {
                updateDetailState { copy(isShowRenameFileDialog = true) }
                // This clears the item flags but leaves selectDirectoryItems as it was, so the
                // rename still finds the single item chosen before the dialog opened.
                setAllItemsSelected(false)
            }
            DirectoryOperationType.DELETE -> updateDetailState { copy(isShowDeleteFileDialog = true) }
            DirectoryOperationType.MOVE -> {
                // The picker lists are emptied before loading, so nothing left over from an
                // earlier move is shown; a null request lists the channel root.
                updateDetailState {
                    copy(isSelectFilesMove = true, directoryFolderItems = emptyList(), directoryFolderStack = emptyList())
                }
                loadDirectory(null)
            }
            else -> {}
        }
    }

    /** Joins the channel shown, then loads it again as a member. */
    fun joinChannel(item: ChannelListViewItem? = mutableState.value.channelInfo) {
        val channelId = item?.id ?: return
        val request = ChannelRequest(channelId = channelId, password = "")
        viewModelScope.launch {
            try {
                val result = ChannelRepository.instance.joinGroup(request)
                JsonLogger.logObjects("channelJoin", request, result)
                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    loadChannel(item)
                } else {
                    postResult(result)
                }
            } catch (e: Exception) {
                postError(e.message ?: "", e)
            }
        }
    }

    /** Saves the selected files and folders of the channel into the user's drive. */
    fun submitSelection() {
        val folderIds = ArrayList<String>()
        val fileIds = ArrayList<String>()
        for (item in mutableState.value.selectDirectoryItems) {
            if (item.isDirectory) {
                folderIds.add(item.fileId)
            } else {
                fileIds.add(item.channelFileId ?: item.fileId)
            }
        }
        val channelInfo = mutableState.value.channelInfo ?: return
        val request = ChannelRequest(
            channelId = channelInfo.id,
            dirIds = folderIds,
            fileIds = fileIds,
            groupLeaderId = channelInfo.groupLeaderId
        )
        viewModelScope.launch {
            PackFromSharedCoroutine(this@DirectoryViewModel, request)()
        }
    }

    override fun showSubscriptionDialog(dialogType: SubscriptionDialogType) {
        super.showSubscriptionDialog(dialogType)
    }

    companion object {
        fun createAddItems(): ArrayList<DirectoryAddItem> {
            // The add menu lists cloud import first, then create directory.
            val addOperationItems = ArrayList<DirectoryAddItem>()
            addOperationItems.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CLOUD_IMPORT))
            addOperationItems.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CREATE_DIRECTORY))
            return addOperationItems
        }
    }
}
