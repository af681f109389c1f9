package app.channel.detail

import analytics.AnalyticsParams
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryAddEvent
import app.directory3.DirectoryOperationViewModel
import appcontext.AppContextHolder
import applog.AppLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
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
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.ServerReportType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.logTag
import mvi.UiIntent
import app.download.UserRepository
import app.download.UserStorageManager
import analytics.AnalyticsTracker
import utils.CommonUtilsHolder

class DirectoryViewModel: DirectoryOperationViewModel() {

    /**
     * Arguments are positional and must follow the parameter order of ChannelDetailState. The
     * initial sortType value matches the default that openChannel sets again.
     */
    private val _uiState = MutableStateFlow(
        ChannelDetailState(
            false, true, false, false, false, false, false, false, false, "", emptyList(),
            ScreenErrorType.NONE, false, emptyList(), emptyList(), emptyList(),
            SystemFileSelectType.SELECT_TO_UPLOAD, "", emptyList(), emptyList(), "", "", emptyList(),
            BusinessConfigCategoryType.DEFAULT, SubscriptionDialogItem(), emptyList(), emptyList(), emptyList(),
            R.string.sort_by_time, false, emptyList(), false, "", false, MainDirectoryListType.LIST, false, 0, null,
            false, false, false, emptyList()
        )
    )

    val uiStateFlow: StateFlow<ChannelDetailState> = _uiState

    /**
     * There is no replay or buffer, so an event emitted while nothing is collecting is dropped.
     */
    private val _eventflow = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _eventflow.asSharedFlow()

    private var currentRequest: DirectoryListRequestDto? = null
    private var selectedItem: DirectoryListViewItem? = null

    fun onSaveClick() {
        val requireMembershipToSave = _uiState.value.channelInfo?.requireMembershipToSave
        // The membership gate applies only when the channel sets requireMembershipToSave to 1.
        // With no channelInfo, or no user from UserDto.fromEntity, nothing is blocked here.
        if (requireMembershipToSave == 1) {
            val user = UserDto.fromEntity(UserRepository.currentUser,UserStorageManager.cachedEntity)
            if (user?.vipType == VipType.REGULAR){
                // Regular members may not save files from this channel
                showMessage(R.string.only_premium_members_save_files)
                return
            }
        }
        // This flag comes from updateSelectionState, so extraction happens only for a single
        // selected compressed file; any other selection is shared through submitSelection.
        if (_uiState.value.isSaveAndExtract) {
            viewModelScope.launch {
                saveFiles()
            }
        } else {
            submitSelection()
        }
    }

    override fun showSubscriptionDialog(dialogType: SubscriptionDialogType) {
        super.showSubscriptionDialog(dialogType)
    }

    /**
     * isSaveAndExtract is true only when exactly one item is selected and it is compressed. One
     * archive gives true; an archive plus an image, or nothing selected, gives false.
     */
    fun updateSelectionState() {
        val selectedItems = _uiState.value.directoryItems.filter { it.isSelected }
        val hasSelection = selectedItems.isNotEmpty()

        val hasCompressedFiles = selectedItems.any { it.fileExtensionType == FileExtensionType.COMPRESSED }

        _uiState.value = _uiState.value.copy(
            isSaveAndExtract = hasSelection && selectedItems.size == 1 && hasCompressedFiles
        )

    }

    /**
     * Only the add options panel is hidden; item selection flags are not touched.
     */
    fun clearSelection() {
        _uiState.value = _uiState.value.copy(
            isShowAddOptions = false
        )
    }

    /**
     * An empty str leaves the stored sortType and sortTypeText alone, but the list is still sorted
     * by the sortType passed in. An unknown sortType keeps the current order.
     */
    fun updateSortAndQuery(sortType: Int, str: String) {
        if (!TextUtils.isEmpty(str)) {
            _uiState.value = _uiState.value.copy(sortTypeText = str, sortType = sortType)
        }

        val updatedItems: MutableList<DirectoryListViewItem> = _uiState.value.directoryItems.toMutableList()
        when (sortType) {
            R.string.sort_by_time -> {
                if (updatedItems.size > 1) {
                    // Newest first by modifiedTime. sortWith is stable, so items with equal times
                    // keep their relative order.
                    updatedItems.sortWith { a: DirectoryListViewItem, b: DirectoryListViewItem -> b.modifiedTime.compareTo(a.modifiedTime) }
                }
            }
            R.string.sort_by_name -> {
                if (updatedItems.size > 1) {
                    // Names ascend by plain String.compareTo, so the comparison is case-sensitive
                    // and uppercase letters sort before lowercase.
                    updatedItems.sortWith { a: DirectoryListViewItem, b: DirectoryListViewItem -> a.fileName.compareTo(b.fileName) }
                }
            }
            R.string.sort_by_size -> {
                if (updatedItems.size > 1) {
                    // Largest files first.
                    updatedItems.sortWith { a: DirectoryListViewItem, b: DirectoryListViewItem -> b.fileSize.compareTo(a.fileSize) }
                }
            }
        }

        // Any sort change also closes the add options panel.
        _uiState.value = _uiState.value.copy(directoryItems = updatedItems, isShowAddOptions = false)
    }

    fun showCreateFolder(isShow: Boolean) {
        _uiState.value = _uiState.value.copy(isShowCreateFolderDialog = isShow)
    }

    fun handleIntent(intent: UiIntent) {
        when (intent) {
            is DirectoryOperationTypeEvent -> {
                _uiState.value = _uiState.value.copy(
                    isShowDirectoryOperation = intent.item,
                )
            }
            is NavigateToSearch -> {
                viewModelScope.launch {
                    navigateToSearch()
                }
            }
            is ReportReasonItemClick -> {
                val list = _uiState.value.shareReportReasonList
                val clickModel = intent.item

                // Only the reason whose type matches is toggled. Reporting is enabled while at
                // least one reason is selected.
                val mapList = list.map { model ->
                    if (model.type == clickModel.type) {
                        model.copy(isSelected = !model.isSelected)
                    } else {
                        model
                    }
                }
                val isReportEnabled = mapList.any { it.isSelected }
                _uiState.value = _uiState.value.copy(
                    isShareReportEnabled = isReportEnabled,
                    shareReportReasonList = mapList,
                )
            }
            ReportMenuClick -> {
                viewModelScope.launch(Dispatchers.Main) {
                    showReportMenu()
                }
            }
            ReportReasonsClick -> {
                val titleRes = R.string.reason_for_reporting
                viewModelScope.launch(Dispatchers.Main) {
                    showReportReasons(titleRes)
                }
            }
            is ShowReportDialog -> {
                val show = intent.show
                if (show) {
                    // The reason list is rebuilt each time the dialog opens, so earlier choices
                    // start unselected. Closing the dialog keeps the list.
                    val reasons = listOf(
                        ReportReasonItem(R.string.reason_pornography, ServerReportType.PORNOGRAPHY),
                        ReportReasonItem(R.string.reason_violence, ServerReportType.VIOLENCE),
                        ReportReasonItem(R.string.reason_defamation, ServerReportType.DEFAMATION),
                        ReportReasonItem(R.string.reason_spam, ServerReportType.SPAM)
                    )
                    _uiState.value = _uiState.value.copy(shareReportReasonList = reasons)
                }
                _uiState.value = _uiState.value.copy(isShowReportDialog = show)
            }
            SaveClick -> {
                onSaveClick()
            }
            CreateFolderClick -> {
                showCreateFolder(true)
            }
            ConfirmMove -> {
                // The move picker closes before moveFiles starts, not after it completes.
                _uiState.value = _uiState.value.copy(isSelectFilesMove = false)
                viewModelScope.launch {
                    moveFiles()
                }
            }
            is HideSelectFilesMove -> {
                _uiState.value = _uiState.value.copy(isSelectFilesMove = false)
            }
            Retry -> {
                // Loading is set and the error cleared before reloading, so the error screen goes
                // away at once.
                _uiState.value = _uiState.value.copy(isLoading = true, errorType = ScreenErrorType.NONE)
                viewModelScope.launch {
                    reload()
                }
            }
            is DismissDeleteDialog -> {
                _uiState.value = _uiState.value.copy(isShowDeleteFileDialog = false)
            }
            Back -> {
                // This scope is separate from viewModelScope, so the coroutine is not cancelled
                // when the ViewModel is cleared.
                CoroutineScope(Dispatchers.Main).launch {
                    navigateBack()
                }
            }
            is SelectPosition -> {
                _uiState.value = _uiState.value.copy(selectedPosition = intent.position)
                AppLogger.logObjects(intent.position)
            }
            ShareClick -> {
            }
            is ChangeListType -> {
                _uiState.value = _uiState.value.copy(mainDirectoryListType = intent.type)
            }
            DownloadClick -> {
            }
            SubscribeClick -> {
                CoroutineScope(Dispatchers.Main).launch {
                    navigateToSubscribe()
                }
            }
            is CloseUpload -> {
                _uiState.value = _uiState.value.copy(isUploadStats = false)
            }
            is CreateFolder -> {
                _uiState.value = _uiState.value.copy(createFolderName = intent.name)
                val folderName = intent.name
                val channelId = _uiState.value.channelInfo?.id
                val current = selectedItem
                // With no current item the new folder goes under the empty parent id. The
                // CREATE_DIRECTORY add option clears selectedItem, so folders created from the add
                // menu always take this path.
                val parentId = if (current == null) "" else current.fileId
                val request = ChannelRequest(channelId = channelId, parentId = parentId, folderName = folderName)
                logTag(this)
                AppLogger.logVerbose("createFolderCheck $request")
                viewModelScope.launch {
                    createFolder(request)
                }
                // The dialog closes right away; it does not wait for createFolder to finish.
                showCreateFolder(false)
            }
            is ShowCreateFolderDialog -> {
                if (intent.show) {
                    // Opening the dialog clears any name typed before; closing keeps it.
                    _uiState.value = _uiState.value.copy(createFolderName = "")
                }
                showCreateFolder(intent.show)
            }
            LoadCurrentFolder -> {
                if (selectedItem == null) {
                    _uiState.value = _uiState.value.copy(isShowFolderList = false, currentFolderName = "")
                } else {
                    _uiState.value = _uiState.value.copy(isShowFolderList = false, currentFolderName = selectedItem!!.fileName)
                }
                viewModelScope.launch {
                    loadFolderTree()
                }
            }
            is FolderItemClick -> {
                val item = intent.item
                selectedItem = item
                if (!item.isDirectory) {
                    // The preview list holds only files of the clicked file's extension type. The
                    // position is found by fileId; if the file is not in that list, nothing opens.
                    val list = _uiState.value.directoryItems.filter {
                        !it.isDirectory && it.fileExtensionType == item.fileExtensionType
                    }
                    val itemList = arrayListOf<PreviewListItem>()
                    list.forEach {
                        itemList.add(PreviewListItem.fromDirectoryListViewItem(it))
                    }
                    val currentIndex = itemList.indexOfFirst { it.fileId == item.fileId }
                    if (currentIndex < 0) {
                        logTag(this)
                        AppLogger.logWarning("Item not found in the filtered list, navigation aborted.")
                    } else {
                        val intentItem = PreviewListIntentItem(
                            currentPosition = currentIndex,
                            type = item.fileExtensionType,
                            previewList = itemList,
                        )
                        CoroutineScope(Dispatchers.Main).launch {
                            previewFile(intentItem)
                        }
                    }
                } else {
                    // A folder opened from this list is loaded with no stack id.
                    loadDirectory(DirectoryListRequestDto(null, item.fileName, item.directoryPath, item.fileId))
                }
            }
            JoinChannelClick -> {
                joinChannel()
            }
            UploadClick -> {
            }
            is ItemClick -> {
                // A null channelInfo counts as not a member, and the subscribers-only message is
                // shown.
                if (_uiState.value.channelInfo?.isInChannel == true) {
                    openItem(intent.item)
                } else {
                    showMessage(R.string.Available_for_subscribers_only)
                }
            }
            FilterClick -> {
            }
            is ItemSelect -> {
                // A null isManage is handled the same as false.
                if (intent.isManage == true) {
                    toggleItemSelection(intent.item, intent.isSelected)
                } else {
                    setItemSelection(intent.item, intent.isSelected)
                }
            }
            is SecondaryItemSelect -> {
                setSecondaryItemSelection(intent.item, intent.isSelected)
            }
            CancelSelect -> {
                _uiState.value = _uiState.value.copy(isSelectAll = false, isSelectFiles = false)
                setAllItemsSelected(false)
            }
            is SelectAll -> {
                setAllItemsSelected(true)
                updateSelectionState()
            }
            is DismissRenameDialog -> {
                _uiState.value = _uiState.value.copy(isShowRenameDialog = false)
            }
            is Rename -> {
                // Rename runs only when exactly one item is in selectDirectoryItems; with zero or
                // several the new name is ignored.
                if (_uiState.value.selectDirectoryItems.size == 1) {
                    val newName = intent.newName
                    val item: DirectoryListViewItem? = _uiState.value.selectDirectoryItems[0]
                    if (item != null) {
                        viewModelScope.launch {
                            renameFile(item, newName)
                        }
                    }
                }
            }
            is OperationClick -> {
                onOperationClick(intent.type)
            }
            is AddItemClick -> {
                onAddItemClick(intent.item)
            }
            is ShowAddMenu -> {
                // The add menu items are built on first use and reused after that.
                if (_uiState.value.directoryAddList.isEmpty()) {
                    _uiState.value = _uiState.value.copy(directoryAddList = createAddItems())
                }
                _uiState.value = _uiState.value.copy(isShowAddMenu = intent.show)
            }
            is SortChange -> {
                updateSortAndQuery(intent.sortType, intent.text)
            }
            DismissAddOptions -> {
                clearSelection()
            }
            ShowAddOptions -> {
                createAddItemsForState()
            }
            is CloseSelectFolder -> {
                _uiState.value = _uiState.value.copy(
                    selectDirectoryFilesItems = ArrayList(),
                    selectFolder = ArrayList()
                )
                _uiState.value = _uiState.value.copy(isShowFolderList = false)
            }
            is StackItemClick -> {
                val item = intent.item
                loadDirectory(DirectoryListRequestDto(item.stackId, item.fileName, item.directoryPath, item.directoryId))
            }
            else -> {
                // Any intent type not listed above throws here instead of being ignored.
                throw NoWhenBranchMatchedException()
            }
        }

    }

    fun loadChannel(item: ChannelListViewItem) {
        viewModelScope.launch {
           awaitChannel(item)
        }

    }

    /**
     * The request is stored before fetching. A null request is passed through as is; cloud import
     * and move use it this way.
     */
    fun loadDirectory(request: DirectoryListRequestDto?) {
        currentRequest = request
        viewModelScope.launch {
            fetchDirectory(request)
        }

    }

    fun openChannel(item: ChannelListViewItem?) {
        _uiState.value = _uiState.value.copy(isLoading = true)
        _uiState.value = _uiState.value.copy(sortType = R.string.sort_by_time)
        if (item == null) {
            // With no item, the channel id comes from the stored "channelId" value. The cast
            // throws if that value is not a String, and channelInfo is not set on this path.
            val channelId = CommonUtilsHolder.getString(AppContextHolder.getContext(), "channelId") as String
            loadChannel(ChannelListViewItem(channelId = channelId))
        } else {
            _uiState.value = _uiState.value.copy(channelInfo = item)
            loadChannel(item)
        }
    }

    fun setSortType(sortType: String) {
        _uiState.value = _uiState.value.copy(sortTypeText = sortType)
    }

    fun openItem(item: DirectoryListViewItem) {
        selectedItem = item
        if (!item.isDirectory) {
            // open the file
            val list = _uiState.value.directoryItems.filter {
                // Images and videos are previewed together as one list; every other type is
                // previewed only with files of the same type.
                !it.isDirectory &&
                        (if (item.fileExtensionType == FileExtensionType.IMAGE || item.fileExtensionType == FileExtensionType.VIDEO) {
                            (it.fileExtensionType == FileExtensionType.IMAGE || it.fileExtensionType == FileExtensionType.VIDEO)
                        } else {
                            it.fileExtensionType == item.fileExtensionType
                        })
            }
            val itemList = arrayListOf<PreviewListItem>()
            list.forEach {
                itemList.add(PreviewListItem.fromDirectoryListViewItem(it))
            }
            logTag(this)
            AppLogger.logVerbose("======onItemClick=====" + itemList.size)
            val currentIndex = itemList.indexOfFirst { it.fileId == item.fileId }
            // If the clicked file is not in the filtered list there is no valid start position, so
            // preview is skipped.
            if (currentIndex < 0) {
                logTag(this)
                AppLogger.logWarning("Item not found in the filtered list, navigation aborted.")
                return
            }
            val intentItem = PreviewListIntentItem(
                currentPosition = currentIndex,
                type = item.fileExtensionType,
                previewList = itemList,
            )
            CoroutineScope(Dispatchers.Main).launch {
                previewFile(intentItem)
            }
            return
        } else {
            // open directory
            AppLogger.logObjects("onItemClick", item)
            // Opening a folder needs channelInfo to be set; otherwise this line throws.
            val chanelId = _uiState.value.channelInfo!!.id
            val intentItem = DirectoryIntentItem(
                channelId = chanelId,
                stackId = null,
                fileName = item.fileName,
                directoryPath = item.directoryPath,
                fileId = item.fileId
            )
            CoroutineScope(Dispatchers.Main).launch {
                openDirectory(intentItem)
            }

        }
    }

    fun toggleItemSelection(
        item: DirectoryListViewItem,
        isSelected: Boolean
    ) {
        val list = _uiState.value.directoryItems.map { model ->
            if (model.fileId == item.fileId) {
                model.copy(isSelected = isSelected)
            } else {
                model
            }
        }
        val selectedItems = list.filter { it.isSelected }
        // Rename is offered only for a single selected item; with zero or several selected, only
        // move and delete are listed.
        if (selectedItems.size == 1) {
            // The rename field gets the name without its last extension: "report.final.pdf" gives
            // "report.final". A dot at index 0 is not treated as an extension, so ".env" stays
            // ".env".
            var fileNameWithoutExtension = selectedItems[0].fileName
            val dotIndex = fileNameWithoutExtension.lastIndexOf('.')
            if (dotIndex > 0) {
                fileNameWithoutExtension = fileNameWithoutExtension.substring(0, dotIndex)
            }
            _uiState.value = _uiState.value.copy(renameText = fileNameWithoutExtension)
            _uiState.value = _uiState.value.copy(operationList = listOf(
                DirectoryOperationItem(
                    iconRes = R.drawable.ic_operation_rename,
                    nameRes = R.string.operation_rename,
                    type = DirectoryOperationType.RENAME,
                    isEnable = true),
                DirectoryOperationItem(
                    iconRes = R.drawable.ic_operation_move,
                    nameRes = R.string.operation_move,
                    type = DirectoryOperationType.MOVE,
                    isEnable = true),
                DirectoryOperationItem(
                    iconRes = R.drawable.ic_operation_delete,
                    nameRes = R.string.operation_delete,
                    type = DirectoryOperationType.DELETE,
                    isEnable = true))
            )
        } else {
            _uiState.value = _uiState.value.copy(renameText = "")
            _uiState.value = _uiState.value.copy(operationList = listOf(
                DirectoryOperationItem(
                    iconRes = R.drawable.ic_operation_move,
                    nameRes = R.string.operation_move,
                    type = DirectoryOperationType.MOVE,
                    isEnable = true),
                DirectoryOperationItem(
                    iconRes = R.drawable.ic_operation_delete,
                    nameRes = R.string.operation_delete,
                    type = DirectoryOperationType.DELETE,
                    isEnable = true))
            )
        }

        // isSelectAll follows whether anything is selected, not whether every item is selected.
        _uiState.value = _uiState.value.copy(
            isSelectAll = selectedItems.isNotEmpty(),
            directoryItems = list,
            selectDirectoryItems = selectedItems)


    }

    fun setItemSelection(item: DirectoryListViewItem, isSelected: Boolean){
        val list = _uiState.value.directoryItems.map { model ->
            if (model.fileId == item.fileId) {
                model.copy(isSelected = isSelected)
            } else {
                model
            }
        }
        // Selection changes in non-manage mode update isSelectFiles and then recompute
        // isSaveAndExtract from the new list.
        _uiState.value = _uiState.value.copy(directoryItems = list,
            selectDirectoryItems = list.filter { it.isSelected },
            isSelectFiles = list.any { model -> model.isSelected })
        updateSelectionState()
    }

    fun setSecondaryItemSelection(item: DirectoryListViewItem, isSelected: Boolean){
        // This changes only the secondary list selectDirectoryFilesItems; the main directoryItems
        // stay as they are.
        val list = _uiState.value.selectDirectoryFilesItems.map { model ->
            if (model.fileId == item.fileId) {
                model.copy(isSelected = isSelected)
            } else {
                model
            }
        }
        _uiState.value = _uiState.value.copy(selectDirectoryFilesItems = list,
            selectedDirectoryFilesItems = list.filter { it.isSelected })


    }

    fun onAddItemClick(item: DirectoryAddItem) {
        when (item.addType) {
            DirectoryAddType.FILE -> {
                logTag(this)
                AppLogger.logWarning("==============-------------------")
                handleDirectoryEvent(DirectoryAddEvent(item))
            }
            DirectoryAddType.IMAGE_VIDEO -> {
                handleDirectoryEvent(DirectoryAddEvent(item))
            }
            DirectoryAddType.CREATE_DIRECTORY -> {
                AnalyticsTracker.logEvent("content", "", AnalyticsParams.source, "group_chat_create_folder")
                // Clearing the current item makes the new folder's parent id empty.
                selectedItem = null
                showCreateFolder(true)
            }
            DirectoryAddType.CLOUD_IMPORT -> {
                AnalyticsTracker.logEvent("content", "", AnalyticsParams.source, "group_chat_upload_click")
                _uiState.value = _uiState.value.copy(isUploadStats = true)
                // A null request goes to fetchDirectory as is.
                loadDirectory(null)
            }
            DirectoryAddType.SCAN_PDF -> {
            }
            DirectoryAddType.CLOUD_LINK -> {
            }
        }
    }

    fun setAllItemsSelected(isSelected: Boolean) {
        val resultList = _uiState.value.directoryItems.map { model ->
            model.copy(isSelected = isSelected)
        }

        if (isSelected) {
            _uiState.value = _uiState.value.copy(
                selectDirectoryItems = resultList,
            )
        }
        _uiState.value = _uiState.value.copy(directoryItems = resultList)
        // The move and delete operations are set only when isOwner is 1; for other users
        // operationList is left unchanged.
        if (_uiState.value.channelInfo?.isOwner == 1) {
            val operations = listOf(
                DirectoryOperationItem(
                    iconRes = R.drawable.ic_operation_move,
                    nameRes = R.string.operation_move,
                    type = DirectoryOperationType.MOVE,
                    isEnable = true),
                DirectoryOperationItem(
                    iconRes = R.drawable.ic_operation_delete,
                    nameRes = R.string.operation_delete,
                    type = DirectoryOperationType.DELETE,
                    isEnable = true)
            )
            _uiState.value = _uiState.value.copy(operationList = operations)
        }
    }

    /**
     * Confirming goes through the same path as the save button, including the membership check.
     */
    override fun onConfirm() {
        onSaveClick()
    }

    fun onOperationClick(type: DirectoryOperationType) {
        when (type) {
            DirectoryOperationType.RENAME -> {
                _uiState.value = _uiState.value.copy(isShowRenameDialog = true)
                // setAllItemsSelected(false) clears the item flags but leaves selectDirectoryItems
                // as it was, so the later Rename intent still finds the single item chosen before
                // the dialog opened.
                setAllItemsSelected(false)
            }
            DirectoryOperationType.DELETE -> {
                _uiState.value = _uiState.value.copy(isShowDeleteFileDialog = true)
            }
            DirectoryOperationType.MOVE -> {
                // The picker lists are emptied before loading with a null request, so nothing left
                // over from an earlier move is shown.
                _uiState.value = _uiState.value.copy(isSelectFilesMove = true,
                    selectDirectoryFilesItems = ArrayList(),
                    selectFolder = ArrayList())
                loadDirectory(null)
            }
            else -> {
            }
        }
    }

    override fun onChannelSelected(item: ChannelListViewItem) {
        super.onChannelSelected(item)
        loadChannel(item)
    }

    fun joinChannel() {
        // Joining needs channelInfo to be set; otherwise this line throws.
        val channelId = _uiState.value.channelInfo!!.id
        val request = ChannelRequest(channelId = channelId, remark = "")
        viewModelScope.launch {
            requestJoinChannel(request)
        }
    }

    fun createAddItemsForState() {
        val addOperationItems = listOf(
            DirectoryAddItem(1, R.string.sort_by_time, DirectoryAddType.FILE, false),
            DirectoryAddItem(2, R.string.sort_by_name, DirectoryAddType.FILE, false),
            DirectoryAddItem(3, R.string.sort_by_size, DirectoryAddType.FILE, false)
        )
        // Initialize with some default items
        if (_uiState.value.operationAddList.isEmpty()){
            _uiState.value = _uiState.value.copy(operationAddList = addOperationItems)
        }
        _uiState.value = _uiState.value.copy(isShowAddOptions = true)
    }

    fun submitSelection() {
        val folderIds = ArrayList<String>()
        val fileIds = ArrayList<String>()
        for (item in _uiState.value.selectDirectoryItems) {
            if (item.isDirectory) {
                folderIds.add(item.fileId)
            } else {
                // Folders are sent by fileId and files by channelFileId. A selected file with a
                // null channelFileId makes this throw.
                fileIds.add(item.channelFileId!!)
            }
        }
        // The share request needs groupLeaderId; a null channelInfo or leader id throws here.
        val groupLeaderId = _uiState.value.channelInfo?.groupLeaderId!!
        val request = ChannelRequest(
            channelId = _uiState.value.channelInfo?.id,
            folderIds = folderIds,
            fileIds = fileIds,
            groupLeaderId = groupLeaderId
        )
        viewModelScope.launch {
            super.submitShare(request)
        }
    }



    companion object {
        fun createAddItems(): ArrayList<DirectoryAddItem> {
            val addOperationItems = kotlin.collections.ArrayList<DirectoryAddItem>()
            // The add menu lists cloud import first, then create directory.
            addOperationItems.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CLOUD_IMPORT))
            addOperationItems.add(DirectoryAddType.toDirectoryAddItem(DirectoryAddType.CREATE_DIRECTORY))
            return addOperationItems
        }
    }
}
