/*
 * Drives a channel-backed directory screen. Each UI intent reaches onIntent, either directly or
 * through the base's onOtherIntent, and there it either replaces the single ChannelDirectoryModel
 * in state with copy() or launches one of the *Work helpers with this view model as argument.
 * Main-list navigation goes through fetchChannel, which records the last ChannelRequest so
 * refreshCurrentDirectory can reload the same folder, while the move and import pickers load
 * through fetchDirectory. Selection is kept in each item's isSelected flag and mirrored into
 * editItems, moveFileItems and operationItemList. Several navigation paths read channelInfo with
 * !!, so setIntentItem must have supplied a channel first.
 */
package app.channel.actions

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.directory3.AddItemClick as DirectoryOperationTypeEvent
import app.directory3.DirectoryViewModel
import app.log.logTagFor
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.DirectoryAddType
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import brinevan.ActionOpenSearch
import brinevan.ActionSink
import brinevan.BackClick
import brinevan.ClearErrorIntent
import brinevan.ClearIntent
import brinevan.CloseSelectFolder
import brinevan.CreateFolderClick
import brinevan.CreateFolderConfirm
import brinevan.BrineVanListChannelModel
import brinevan.DismissCloudImport
import brinevan.DismissEvent
import brinevan.DismissMoveFile
import brinevan.DismissPageDeleteDialog
import brinevan.DismissRenameFileDialog
import brinevan.DismissSortDialog
import brinevan.ExitEditMode
import brinevan.ImportFileConfirm
import brinevan.OnAddItemClick
import brinevan.OnDirectoryFolderClick
import brinevan.OnDirectoryStackClick
import brinevan.OnItemClick
import brinevan.OnItemFolderClick
import brinevan.OnItemSelectedChange
import brinevan.OnItemSelectedFilesChange
import brinevan.OnOperationClick
import brinevan.OnTopSelectAllClick
import brinevan.RefreshIntent
import brinevan.RenameConfirm
import brinevan.SaveClick
import brinevan.SelectFilesMove
import brinevan.SelectFolderClick
import brinevan.ShowListTypeChange
import brinevan.SortClick
import brinevan.SortSelect
import brinevan.UpdateCreateFolderDialogVisible
import brinevan.UpdateOperationAddDialogVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import kotlinx.coroutines.launch
import mvi.UiIntent

/**
 * Business logic owner for the channel-backed directory screen.
 * Loads channel directory contents, owns selection and dialog state,
 * and publishes it as a state flow together with one-shot `ActionSink` events.
 */
class ChannelDirectoryViewModel : DirectoryViewModel() {
    /**
     * Parent folder id that CreateFolderConfirm uses when clickedItem is null.
     */
    var rootFileId = ""
    /**
     * Last item passed through OnItemClick. CreateFolderConfirm uses its fileId as the new
     * folder's parent, and the CREATE_DIRECTORY add action clears it so the folder goes under
     * rootFileId.
     */
    var clickedItem: DirectoryListViewItem? = null
    /**
     * Item last clicked in the folder picker through OnItemFolderClick. ImportFileConfirm copies
     * its fileName into selectedFileName, or writes an empty name when it is null.
     */
    var pickerItem: DirectoryListViewItem? = null
    /**
     * Last request sent by fetchChannel; refreshCurrentDirectory reuses its dirParentId to reload
     * the same folder.
     */
    var channelRequest: ChannelRequest? = null
    /**
     * Last request passed to fetchDirectory. It may be null, because the MOVE operation and the
     * CLOUD_IMPORT add action both pass null.
     */
    var directoryRequest: DirectoryListRequestDto? = null
    /**
     * Holds the whole screen state. Every change replaces the full model through copy(), so a
     * field is changed only by the assignments that name it.
     */
    val state = MutableStateFlow(ChannelDirectoryModel())
    /**
     * Folder the page was opened on, set by setIntentItem. refreshCurrentDirectory falls back to
     * its directoryId when channelRequest is still null.
     */
    var directoryIntentItem: DirectoryIntentItem? = null
    val uiState = state.asStateFlow()
    var initialLoad = true
    /**
     * One-shot events. A MutableSharedFlow created without replay does not keep an event that is
     * emitted while nothing is collecting.
     */
    val events = MutableSharedFlow<ActionSink>()
    /**
     * Public entry point that delegates to save().
     */
    fun onSave() {
        save()
    }
    val eventFlow = events.asSharedFlow()

    override fun showSubscriptionDialog(dialogType: SubscriptionDialogType) {
        super.showSubscriptionDialog(dialogType)
    }

    /**
     * Opens the given folder inside the current channel through fetchChannel, so the request is
     * recorded for refresh. The argument is not stored in directoryIntentItem.
     */
    fun loadDirectory(directoryIntentItem: DirectoryIntentItem) {
        fetchChannel(
            ChannelRequest(
                channelId = state.value.channelInfo?.id,
                dirParentId = directoryIntentItem.directoryId
            )
        )
    }

    /**
     * For a channel with requireMembershipToSave == 1, a REGULAR user gets a toast and no work
     * starts. Otherwise isSaveAndExtract chooses between saveWork and downloadWork. A null
     * channelInfo skips the membership check entirely.
     */
    fun save() {
        val channel = state.value.channelInfo
        if (channel?.requireMembershipToSave == 1) {
            // The user is built from the repository's current user and the cached entity. If that
            // yields null, the REGULAR comparison below is false and saving goes ahead.
            val currentUser = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            // Saving from such channels is reserved for members above the regular tier.
            if (currentUser?.vipType == VipType.REGULAR) {
                showToast(R.string.only_premium_members_save_files)
                return
            }
        }

        // Both jobs run in viewModelScope, so they are cancelled when the view model is cleared.
        if (state.value.isSaveAndExtract) {
            viewModelScope.launch { saveWork(this@ChannelDirectoryViewModel) }
        } else {
            viewModelScope.launch { downloadWork(this@ChannelDirectoryViewModel) }

        }
    }

    /**
     * Re-sorts the items already loaded, with no new request. A non-empty prompt also records the
     * choice, storing prompt in mainScreenAdDialogDirId and sortType in sortTypeResId; an empty
     * prompt sorts without recording it. An unknown sortType leaves the order unchanged but still
     * closes the sort dialog.
     */
    fun sortBy(sortType: Int, prompt: String) {
        if (!TextUtils.isEmpty(prompt)) {
            state.value = state.value.copy(mainScreenAdDialogDirId = prompt, sortTypeResId = sortType)
        }
        val items = state.value.directoryItems.toMutableList()

        when (sortType) {
            // Sorts newest first, and a missing lastEditTime counts as 0 so such items sink to the
            // end. For example, times 5, null and 9 sort to 9, 5, null.
            R.string.sort_by_time ->  if (items.size > 1) items.sortWith { a, b ->
                val lastEditA = a.lastEditTime ?: 0
                val lastEditB = b.lastEditTime ?: 0
                if (lastEditB > lastEditA) 1 else if (lastEditB < lastEditA) -1 else 0
            }
            R.string.sort_by_name -> if (items.size > 1)
                // Uses String.compareTo, which is case-sensitive, so "Zip" sorts before "apple".
                items.sortWith { a, b -> a.fileName.compareTo(b.fileName) }
            R.string.sort_by_size -> if (items.size > 1)
                // Sorts by size, smallest first. sortWith is stable, so items with equal keys keep
                // their loaded order.
                items.sortWith { a, b -> a.size.compareTo(b.size) }
        }
        // Writes the sorted list and closes the sort dialog in a single copy.
        state.value = state.value.copy(directoryItems = items, isSortDialogVisible = false)

    }

    fun updateCreateFolderDialogVisible(visible: Boolean) {
        state.value = state.value.copy(isCreateFolderDialogVisible = visible)
    }

    /**
     * Feeds the folder pickers: move, cloud import and picker navigation. It stores the request
     * before launching fetchDirectoryWork.
     */
    fun fetchDirectory(request: DirectoryListRequestDto?) {
        directoryRequest = request
        viewModelScope.launch {
            fetchDirectoryWork(this@ChannelDirectoryViewModel, request)
        }
    }

    /**
     * Main navigation path. It stores the request in channelRequest before launching
     * fetchChannelWork, and refreshCurrentDirectory later replays that stored request.
     */
    fun fetchChannel(request: ChannelRequest?) {
        channelRequest = request
        viewModelScope.launch {
            fetchChannelWork(request, this@ChannelDirectoryViewModel)
        }
    }

    fun dismissSortDialog() {
        state.value = state.value.copy(isSortDialogVisible = false)
    }

    /**
     * Sets every item's isSelected to checkAll. editItems is replaced by the full list only when
     * checkAll is true; clearing the selection leaves editItems as it was. For owners (isOwner ==
     * 1), the operations are reset to move and delete without rename, whatever checkAll is.
     */
    fun updateListState(checkAll: Boolean) {
        val items = state.value.directoryItems
        val allItem = items.map {
            it.copy(isSelected = checkAll)
        }
        if (checkAll) {
            state.value = state.value.copy(editItems = allItem)
        }

        val channelInfo = state.value.channelInfo
        if (channelInfo?.isOwner == 1) {
            val listItem = listOf(
                DirectoryOperationItem(
                    R.drawable.ic_operation_move,
                    R.string.operation_move,
                    DirectoryOperationType.MOVE,
                    true
                ),
                DirectoryOperationItem(
                    R.drawable.ic_operation_delete,
                    R.string.operation_delete,
                    DirectoryOperationType.DELETE,
                    true
                )
            )

            state.value = state.value.copy(operationItemList = listItem)

        }

        // directoryItems is written last, after editItems and operationItemList.
        state.value = state.value.copy(directoryItems = allItem)
    }

    /**
     * Selection path for non-owners. It flips the items whose fileId matches, then derives
     * editItems and isEditVisible from all selected items. For example, two items with one
     * selected give an editItems of size 1 and isEditVisible true.
     */
    fun setItemSelected(item: DirectoryListViewItem, isSelect: Boolean) {
        val updatedList = state.value.directoryItems.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelect) else it
        }

        val selectedDirectoryList = updatedList.filter {
            it.isSelected
        }

        state.value = state.value.copy(
            directoryItems = updatedList,
            editItems = selectedDirectoryList,
            isEditVisible = selectedDirectoryList.isNotEmpty()
        )
        // updateSelectionState reads the list written just above, so this call must come after
        // that copy.
        updateSelectionState()
    }


    /**
     * Applies the same selection rule to the picker list. It updates directoryFolderItems and
     * moveFileItems and leaves the main list and editItems alone.
     */
    fun updateSelectedItem(item: DirectoryListViewItem, isSelect: Boolean) {
        val updatedList = state.value.directoryFolderItems.map {
            if (it.fileId == item.fileId) it.copy(isSelected = isSelect) else it
        }

        val selectedDirectoryList = updatedList.filter {
            it.isSelected

        }

        state.value = state.value.copy(directoryFolderItems = updatedList, moveFileItems = selectedDirectoryList)
    }

    /**
     * Sets isArchiveExtract to true only when exactly one item is selected and it is COMPRESSED.
     * One zip gives true; a zip plus a photo gives false; no selection gives false.
     */
    fun updateSelectionState() {
        val currentState = state.value
        val selectedItems = currentState.directoryItems.filter { it.isSelected }
        // Extraction is offered only for a single selected compressed file.
        val isArchive = selectedItems.any { it.fileExtensionType == FileExtensionType.COMPRESSED}
        val canExtract = isArchive == true && selectedItems.size == 1

        state.value = state.value.copy(
            isArchiveExtract = canExtract
        )
    }

    /**
     * Breadcrumb click: reopens that level in the current channel through fetchChannel.
     * channelInfo must be set, or the !! throws.
     */
    fun openStackDirectory(item: DirectoryStackViewItem) {
        fetchChannel(
            ChannelRequest(
                channelId = state.value.channelInfo!!.id,
                dirParentId = item.directoryId
            )
        )
    }

    /**
     * Central dispatcher for page intents. Object intents are matched by equality and data intents
     * by type, and any intent not listed does nothing. Back, search, picker and preview work is
     * launched on a new Main-dispatcher scope; the rest runs in viewModelScope.
     */
    fun onIntent(intent: Any) {
        when (intent) {
            SaveClick -> save()
            CreateFolderClick -> updateCreateFolderDialogVisible(true)
            is ShowListTypeChange -> {
                val listType = intent.listType
                viewModelScope.launch { setListTypeWork(this@ChannelDirectoryViewModel, listType) }
            }
            is SelectFilesMove -> {
                // Closes the move dialog before moveFilesWork starts.
                state.value = state.value.copy(isDisplayMoveFile = false)
                viewModelScope.launch { moveFilesWork(this@ChannelDirectoryViewModel) }
            }
            is DismissMoveFile -> {
                state.value = state.value.copy(isDisplayMoveFile = false)
            }
            is SelectFolderClick -> {
                viewModelScope.launch { selectFolderWork(this@ChannelDirectoryViewModel) }
            }
            is DismissPageDeleteDialog -> {
                state.value = state.value.copy(isPageDeleteDialogVisible = false)
            }
            BackClick -> {
                CoroutineScope(Dispatchers.Main).launch { backWork(this@ChannelDirectoryViewModel) }
            }
            // ClearIntent, DismissEvent and ClearErrorIntent are accepted and have no effect here.
            ClearIntent -> {
            }
            DismissEvent -> {
            }
            ActionOpenSearch -> {
                CoroutineScope(Dispatchers.Main).launch { openSearchWork(this@ChannelDirectoryViewModel) }
            }
            is DismissCloudImport -> {
                state.value = state.value.copy(isDisplayCloudImport = false)
            }
            is CreateFolderConfirm -> {
                // Stores the typed name, then builds the request for the last clicked item's
                // folder, or for rootFileId when clickedItem is null (as after the add menu's
                // create-folder action). The dialog is hidden right after the work is launched,
                // without waiting for its result.
                state.value = state.value.copy(createFolderName = intent.folderName)
                val folderName = intent.folderName
                val channelId = state.value.channelInfo?.id
                val current = clickedItem
                val parentFileId = if (current == null) rootFileId else current.fileId
                val request = ChannelRequest(
                    channelId = channelId,
                    dirParentId = parentFileId,
                    dirName = folderName
                )
                logTagFor(this).d("createFolderCheck $request")
                viewModelScope.launch { createFolderWork(request, this@ChannelDirectoryViewModel) }
                updateCreateFolderDialogVisible(false)
            }
            is UpdateCreateFolderDialogVisible -> {
                // Opening the dialog clears the previously typed name; closing it keeps the name.
                if (intent.visible) {
                    state.value = state.value.copy(createFolderName = "")
                }
                updateCreateFolderDialogVisible(intent.visible)
            }
            ImportFileConfirm -> {
                // The name shown for the import is the picker item's file name, or empty when
                // nothing was picked. The add dialog closes in either case before importFileWork
                // runs.
                if (pickerItem == null) {
                    state.value = state.value.copy(selectedFileName = "", isOperationAddDialogVisible = false)
                } else {
                    state.value = state.value.copy(
                        selectedFileName = pickerItem!!.fileName,
                        isOperationAddDialogVisible = false
                    )
                }
                viewModelScope.launch { importFileWork(this@ChannelDirectoryViewModel) }
            }
            is OnItemFolderClick -> {
                // Picker click: stores the item in pickerItem and runs pickerItemClickWork. A file
                // opens a preview over the main list's files of the same type. A folder loads its
                // contents through fetchDirectory rather than fetchChannel.
                val item = intent.item
                pickerItem = item
                CoroutineScope(Dispatchers.Main).launch { pickerItemClickWork(this@ChannelDirectoryViewModel) }
                if (!item.isDirectory) {
                    val previewList = state.value.directoryItems
                        .filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }
                        .map { PreviewListItem.fromDirectoryListViewItem(it) }
                    // The index is the clicked file's position in the filtered list, or -1 when it
                    // is not among the main list's files; in that case the preview is skipped and
                    // a log line is written.
                    val index = previewList.indexOfFirst { it.fileId == item.fileId }
                    if (index < 0) {
                        logTagFor(this).e("Item not found in the filtered list, navigation aborted.")
                    } else {
                        val previewIntentItem = PreviewListIntentItem(index, item.fileExtensionType, previewList)
                        CoroutineScope(Dispatchers.Main).launch {
                            openPreviewWork(this@ChannelDirectoryViewModel, previewIntentItem)
                        }
                    }
                } else {
                    fetchDirectory(DirectoryListRequestDto(null, item.fileName, item.directoryPath, item.fileId))
                }
            }
            RefreshIntent -> refreshCurrentDirectory()
            is OnItemClick -> {
                // Main-list click: the item is stored in clickedItem, which CreateFolderConfirm
                // uses as the parent. Folders open through fetchChannel, and files open a preview
                // that starts at the clicked file.
                val item = intent.item
                clickedItem = item
                if (!item.isDirectory) {
                    val previewList = ArrayList<PreviewListItem>()
                    // For types other than images and videos, only files of the same type join the
                    // preview. For example, clicking the second of three PDFs in a folder that
                    // also holds images gives a 3-item list and index 1.
                    if (item.fileExtensionType != FileExtensionType.IMAGE &&
                        item.fileExtensionType != FileExtensionType.VIDEO
                    ) {
                        previewList.addAll(
                            state.value.directoryItems
                                .filter { !it.isDirectory && it.fileExtensionType == item.fileExtensionType }
                                .map { PreviewListItem.fromDirectoryListViewItem(it) }
                        )
                    } else {
                        // Images and videos are previewed together in one gallery.
                        previewList.addAll(
                            state.value.directoryItems
                                .filter {
                                    !it.isDirectory && (it.fileExtensionType == FileExtensionType.IMAGE ||
                                        it.fileExtensionType == FileExtensionType.VIDEO)
                                }
                                .map { PreviewListItem.fromDirectoryListViewItem(it) }
                        )
                    }
                    logTagFor(this).d("======onItemClick=====" + previewList.size)
                    // A negative index means the file has no match in the list, which stops
                    // navigation.
                    val index = previewList.indexOfFirst { it.fileId == item.fileId }
                    if (index < 0) {
                        logTagFor(this).e("Item not found in the filtered list, navigation aborted.")
                    } else {
                        val previewIntentItem = PreviewListIntentItem(index, item.fileExtensionType, previewList)
                        CoroutineScope(Dispatchers.Main).launch {
                            openPreviewWork(this@ChannelDirectoryViewModel, previewIntentItem)
                        }
                    }
                } else {
                    fetchChannel(
                        ChannelRequest(
                            channelId = state.value.channelInfo!!.id,
                            dirParentId = item.fileId
                        )
                    )
                }
            }
            ClearErrorIntent -> {
            }
            is OnItemSelectedChange -> {
                // Owners get their own selection logic here, and everyone else goes through
                // setItemSelected. Exactly one selected item enables rename with its name
                // prefilled; any other count, zero included, offers only move and delete.
                if (state.value.channelInfo?.isOwner == 1) {
                    val updatedList = state.value.directoryItems.map {
                        if (it.fileId == intent.item.fileId) it.copy(isSelected = intent.isSelected) else it
                    }
                    val selectedItems = updatedList.filter { it.isSelected }
                    if (selectedItems.size == 1) {
                        // Rename starts from the file name without its extension.
                        var fileName = selectedItems[0].fileName
                        // Because only dotIndex > 0 strips the extension, a name that starts with
                        // a dot stays whole. "report.final.pdf" becomes "report.final", ".env"
                        // stays ".env", and "notes" stays "notes".
                        val dotIndex = fileName.lastIndexOf('.')
                        if (dotIndex > 0) {
                            fileName = fileName.substring(0, dotIndex)
                        }
                        state.value = state.value.copy(renameFileName = fileName)
                        val operationList = listOf(
                            DirectoryOperationItem(
                                R.drawable.ic_operation_rename,
                                R.string.operation_rename,
                                DirectoryOperationType.RENAME,
                                true
                            ),
                            DirectoryOperationItem(
                                R.drawable.ic_operation_move,
                                R.string.operation_move,
                                DirectoryOperationType.MOVE,
                                true
                            ),
                            DirectoryOperationItem(
                                R.drawable.ic_operation_delete,
                                R.string.operation_delete,
                                DirectoryOperationType.DELETE,
                                true
                            )
                        )
                        state.value = state.value.copy(operationItemList = operationList)
                    } else {
                        // The rename name is cleared when zero or several items are selected.
                        state.value = state.value.copy(renameFileName = "")
                        val operationList = listOf(
                            DirectoryOperationItem(
                                R.drawable.ic_operation_move,
                                R.string.operation_move,
                                DirectoryOperationType.MOVE,
                                true
                            ),
                            DirectoryOperationItem(
                                R.drawable.ic_operation_delete,
                                R.string.operation_delete,
                                DirectoryOperationType.DELETE,
                                true
                            )
                        )
                        state.value = state.value.copy(operationItemList = operationList)
                    }
                    // isEditMode follows whether anything is selected. This path leaves
                    // isEditVisible and isArchiveExtract unchanged.
                    state.value = state.value.copy(
                        isEditMode = selectedItems.isNotEmpty(),
                        directoryItems = updatedList,
                        editItems = selectedItems
                    )
                } else {
                    setItemSelected(intent.item, intent.isSelected)
                }
            }
            is OnItemSelectedFilesChange -> updateSelectedItem(intent.item, intent.isSelected)
            ExitEditMode -> {
                // Leaves edit mode and unselects every item. editItems keeps its last value,
                // because updateListState(false) does not write it.
                state.value = state.value.copy(isEditMode = false, isEditVisible = false)
                updateListState(checkAll = false)
            }
            is OnTopSelectAllClick -> {
                // Selects everything, then recomputes the extract flag from the fully selected
                // list. It is true only if the folder holds exactly one item and that item is
                // compressed.
                updateListState(checkAll = true)
                updateSelectionState()
            }
            is DismissRenameFileDialog -> {
                state.value = state.value.copy(isDisplayRenameFileDialog = false)
            }
            is RenameConfirm -> {
                // Rename runs only when editItems holds exactly one item; with none or several,
                // the confirm does nothing.
                if (state.value.editItems.size == 1) {
                    val newName = intent.newName
                    val item = state.value.editItems[0]
                    if (item != null) {
                        viewModelScope.launch { renameWork(item, this@ChannelDirectoryViewModel, newName) }
                    }
                }
            }
            is OnOperationClick -> handleOperation(intent.type)
            is OnAddItemClick -> handleAddItem(intent.item)
            is UpdateOperationAddDialogVisible -> {
                // The add menu is built the first time the dialog opens and reused after that.
                if (state.value.directoryAddItemList.isEmpty()) {
                    showAddMenu()
                }
                state.value = state.value.copy(isOperationAddDialogVisible = intent.visible)
            }
            is SortSelect -> sortBy(intent.sortType, intent.title)
            DismissSortDialog -> dismissSortDialog()
            // SortClick opens the sort dialog through initChannel.
            SortClick -> initChannel()
            is CloseSelectFolder -> {
                // Empties both picker lists, then hides the selector, in two separate assignments.
                state.value = state.value.copy(directoryFolderItems = ArrayList(), directoryStackItems = ArrayList())
                state.value = state.value.copy(isSelectFolderVisible = false)
            }
            is OnDirectoryStackClick -> openStackDirectory(intent.item)
            is OnDirectoryFolderClick -> {
                val item = intent.item
                // A folder click in the selector loads that folder by its directoryId through
                // fetchDirectory.
                fetchDirectory(DirectoryListRequestDto(null, item.fileName, item.directoryPath, item.directoryId))
            }
        }
    }

    /**
     * Builds the three sort options (time, name and size, with ids 1 to 3) only while the list is
     * empty, then shows the sort dialog. uiState reads the same flow as state, so the check sees
     * the latest value.
     */
    fun initChannel() {
        if (uiState.value.showDialogList.isEmpty()) {
            val itemList = listOf(
                DirectoryAddItem(1, R.string.sort_by_time, DirectoryAddType.FILE, false),
                DirectoryAddItem(2, R.string.sort_by_name, DirectoryAddType.FILE, false),
                DirectoryAddItem(3, R.string.sort_by_size, DirectoryAddType.FILE, false)
            )
            state.value = state.value.copy(showDialogList = itemList)
        }
        state.value = state.value.copy(isSortDialogVisible = true)
        logTagFor(this).e("=====ChannelTalk=====")
    }

    /**
     * Sets the add menu to cloud import and create-folder, in that order, replacing any existing
     * list.
     */
    fun showAddMenu() {
        val itemList = mutableListOf<DirectoryAddItem>().apply {
            with(DirectoryAddType) {
                add(DirectoryAddType.CLOUD_IMPORT.toDirectoryAddItem())
                add(DirectoryAddType.CREATE_DIRECTORY.toDirectoryAddItem())
            }
        }
        state.value = state.value.copy(directoryAddItemList = itemList)
    }

    /**
     * Reloads the folder of the last fetchChannel request, or the page's starting folder if no
     * request has been made yet. It needs channelInfo, and also directoryIntentItem when
     * channelRequest is null; otherwise a !! throws.
     */
    fun refreshCurrentDirectory() {
        val request = channelRequest
        fetchChannel(
            ChannelRequest(
                channelId = state.value.channelInfo!!.id,
                dirParentId = if (request != null) request.dirParentId else directoryIntentItem!!.directoryId
            )
        )
    }

    /**
     * Maps an operation button to its action. RENAME, DELETE and MOVE open their dialogs, and any
     * other type does nothing.
     */
    fun handleOperation(type: DirectoryOperationType) {

        when (type) {
            DirectoryOperationType.RENAME -> {
                state.value = state.value.copy(isDisplayRenameFileDialog = true)
                // The rename target stays available because updateListState(false) clears only the
                // isSelected flags and not editItems, which RenameConfirm reads.
                updateListState(checkAll = false)
            }

            DirectoryOperationType.DELETE -> {
                // Only shows the confirm dialog; deleteSelected is what launches the deletion.
                state.value = state.value.copy(isPageDeleteDialogVisible = true)
            }

            DirectoryOperationType.MOVE -> {

                // Opens the move picker with empty lists, then loads its first level with a null
                // request.
                state.value = state.value.copy(
                    isDisplayMoveFile = true,
                    directoryFolderItems = ArrayList(),
                    directoryStackItems = ArrayList()
                )

                fetchDirectory(null)
            }

            else -> {
            }
        }
    }

    /**
     * FILE and IMAGE_VIDEO launch a picker and also pass the item to the base's handleIntent as an
     * AddItemClick. SCAN_PDF and CLOUD_LINK do nothing here.
     */
    fun handleAddItem(item: DirectoryAddItem) {
        when (item.addType) {
            DirectoryAddType.FILE -> {
                CoroutineScope(Dispatchers.Main).launch { pickFileWork(this@ChannelDirectoryViewModel) }
                handleIntent(DirectoryOperationTypeEvent(item))
            }
            DirectoryAddType.IMAGE_VIDEO -> {
                CoroutineScope(Dispatchers.Main).launch { pickMediaWork(this@ChannelDirectoryViewModel) }
                handleIntent(DirectoryOperationTypeEvent(item))

            }
            DirectoryAddType.CREATE_DIRECTORY -> {
                // Clearing clickedItem makes the new folder go under rootFileId.
                clickedItem = null
                AnalyticsTracker.logEvent("group_chat_create_folder", mapOf("content" to ""))
                updateCreateFolderDialogVisible(true)
            }
            DirectoryAddType.SCAN_PDF -> {

            }
            DirectoryAddType.CLOUD_LINK -> {

            }
            DirectoryAddType.CLOUD_IMPORT -> {
                AnalyticsTracker.logEvent("group_chat_upload_click", mapOf("content" to ""))
                // Shows the cloud-import dialog and loads the picker's folder list with a null
                // request.
                state.value = state.value.copy(isDisplayCloudImport = true)
                fetchDirectory(null)
            }
        }
    }

    /** The page's state under the names of its screens. */
    val screenModel: StateFlow<BrineVanListChannelModel> =
        state.map { it.toScreenModel() }.stateIn(viewModelScope, SharingStarted.Eagerly, state.value.toScreenModel())

    /** The one-shot events for the activity, under the names that their readers use. */
    val effectFlow get() = eventFlow
    /**
     * Exposes the mutable flow itself, so callers can also emit into it.
     */
    val _events get() = events

    /** The item last opened, whose folder the files picked go into. */
    val openedItem: DirectoryListViewItem? get() = clickedItem

    val intentItem: DirectoryIntentItem? get() = directoryIntentItem

    /** True until the page's first resume has loaded the folder. */
    var isFirstRun = true

    /** The folder that the page shows and the channel it belongs to. */
    fun setIntentItem(item: DirectoryIntentItem?, channel: ChannelListViewItem?) {
        // Stores the folder and writes the channel and title in one copy; a null item gives an
        // empty title. Calls that read channelInfo with !! depend on this having run.
        directoryIntentItem = item
        state.value = state.value.copy(channelInfo = channel, title = item?.fileName ?: "")
    }

    /** The delete dialog's confirm: the selection is deleted. */
    fun deleteSelected() {
        viewModelScope.launch { deleteWork(this@ChannelDirectoryViewModel) }
    }

    /** The page's own intents, when they come through the base's handleIntent. */
    override fun onOtherIntent(intent: Any) = onIntent(intent)
}
