/*
 * Runs the suspend jobs of a channel folder's page. Each job reads
 * ChannelDirectoryViewModel.state, calls ChannelRepository or DirectoryRepository, logs the
 * request and result through JsonLogger, and writes its outcome back as a copy of
 * ChannelDirectoryModel. Every job that makes a call hands a non-success response code to
 * postResult, so the screen reports those failures the same way. Several changes end with
 * refreshCurrentDirectory, which lists the shown folder again. The jobs act on the selection
 * already in the state: editItems for move, delete, save and rename, and moveFileItems for the
 * cloud import, so the screen must fill it before the job runs.
 */
package app.channel.actions

import analytics.AnalyticsTracker
import android.text.TextUtils
import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation
import app.download.DirectoryRepository
import app.download.SettingsCache
import app.download.SettingsStorage
import app.log.JsonLogger
import brinevan.ActionResetFileId
import brinevan.CreateFolderConfirm
import brinevan.OnItemSelectedChange
import brinevan.OnItemSelectedFilesChange
import brinevan.RenameConfirm
import brinevan.SortSelect
import brinevan.UpdateCreateFolderDialogVisible
import brinevan.UpdateOperationAddDialogVisible
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.DirectoryAddType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelFile
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.dto.DirectoryListDto

/*
 * The jobs that ChannelDirectoryViewModel launches (a channel folder's page), and the members of its
 * intents and items under the names that it reads.
 */

/** The view model of the page's event emitters (ShowEventLambda and the like). */
typealias Viewmodel = ChannelDirectoryViewModel

/**
 * Each alias returns one field of the intent or item unchanged. For example, folderName is the
 * intent's name, and lastEditTime and size are updateTime and fileSize.
 */
internal val CreateFolderConfirm.folderName: String get() = name
internal val UpdateCreateFolderDialogVisible.visible: Boolean get() = isShow
internal val UpdateOperationAddDialogVisible.visible: Boolean get() = isShow
internal val OnItemSelectedChange.isSelected: Boolean get() = selected
internal val OnItemSelectedFilesChange.isSelected: Boolean get() = selected
internal val RenameConfirm.newName: String get() = rename
internal val SortSelect.sortType: Int get() = type
internal val SortSelect.title: String get() = sort
internal val DirectoryListViewItem.lastEditTime: Long get() = updateTime
internal val DirectoryListViewItem.size: Long get() = fileSize

/**
 * Lets a DirectoryAddType become its menu item with a member-style call by delegating to the
 * converter declared on DirectoryAddType.
 */
internal fun DirectoryAddType.toDirectoryAddItem() = DirectoryAddType.toDirectoryAddItem(this)

/**
 * Reads state.value, applies change to it and writes the result back. Every state change in these
 * jobs goes through here, so each one is a single copy of the current model.
 */
private fun ChannelDirectoryViewModel.updateChannelState(change: ChannelDirectoryModel.() -> ChannelDirectoryModel) {
    state.value = state.value.change()
}

/**
 * Lists a folder of the channel: the request's parent folder, else the folder the page was opened
 * with. The selection of the folder shown before is dropped.
 */
suspend fun fetchChannelWork(request: ChannelRequest?, viewModel: ChannelDirectoryViewModel) {
    // A null request lists nothing and leaves the state untouched.
    val channelRequest = request ?: return
    // A null or empty parent means the folder the page was opened with. The request object is
    // changed in place, so the caller's request keeps this folder id afterwards.
    if (TextUtils.isEmpty(channelRequest.dirParentId)) {
        channelRequest.dirParentId = viewModel.directoryIntentItem?.directoryId
    }
    // rootFileId records the folder now being listed, and importFileWork sends imports there. It
    // becomes empty when neither the request nor the opening intent names a folder.
    viewModel.rootFileId = channelRequest.dirParentId ?: ""
    // Loading goes on and any old error is cleared before the call. The finally block turns
    // loading off on every path, including the early returns.
    viewModel.updateChannelState { copy(isLoading = true, errorType = ScreenErrorType.NONE) }
    try {
        val result = ChannelRepository.listDirectoryWithStack(channelRequest)
        JsonLogger.logObjects("channelDirectory", channelRequest, result)
        // On a failure code the previous list stays on screen; postResult reports it.
        if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
            viewModel.postResult(result)
            return
        }
        // A success with null data leaves the list as it was.
        result.data?.let { data ->
            // The files that the opening screen asked to highlight are marked on the first load only.
            val highlightList = viewModel.directoryIntentItem?.highlightList ?: emptyList()
            val items = data.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                .map { if (it.fileId in highlightList) it.copy(isHighlight = true) else it }
            // The highlights are used once. With highlightList [a] and a listing of a and b, only
            // a is marked; because the list is then emptied, a later reload of the same folder
            // shows no highlight.
            viewModel.directoryIntentItem?.highlightList = emptyList()
            // The stack runs from the channel's root to this folder, so its last entry names the
            // folder shown. When the stack is empty, title keeps its old value.
            val stack = data.stackList.map { DirectoryStackViewItem.fromDirectoryStackListResultDto(it) }
            viewModel.updateChannelState {
                // An empty listing shows the empty-folder error. Edit mode and the selection are
                // dropped because they referred to the listing just replaced.
                copy(
                    title = stack.lastOrNull()?.fileName ?: title,
                    directoryItems = items,
                    directoryStack = stack,
                    errorType = if (items.isEmpty()) ScreenErrorType.DIRECTORY_EMPTY_LIST else ScreenErrorType.NONE,
                    isEditMode = false,
                    isEditVisible = false,
                    editItems = emptyList(),
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Verification Send", e)
        // A thrown call shows the load-failed error, while the previous items stay in the state.
        viewModel.updateChannelState { copy(errorType = ScreenErrorType.LOAD_FAILED) }
    } finally {
        // Runs after the early return on a failure code as well, so loading never stays on.
        viewModel.updateChannelState { copy(isLoading = false) }
    }
}

/**
 * Lists a folder in the open picker: the channel's folders for the move, the user's drive for the
 * cloud import. A null request lists the root. Picked items stay picked.
 */
suspend fun fetchDirectoryWork(viewModel: ChannelDirectoryViewModel, request: DirectoryListRequestDto?) {
    try {
        // The picker's mode chooses the source: the move lists the channel's folders, and
        // otherwise the user's drive is listed. channelInfo must be set while the move picker is
        // open; if it is null, the call throws and ends in postError.
        val result: BaseResult<*>? = if (viewModel.state.value.isDisplayMoveFile) {
            // Without a request, the parent id is empty, which lists the channel's root.
            val channelRequest = ChannelRequest(
                channelId = viewModel.state.value.channelInfo!!.id,
                dirParentId = request?.directoryId ?: "",
            )
            ChannelRepository.listDirectoryWithStack(channelRequest).also {
                JsonLogger.logObjects("channelDirectory", channelRequest, it)
            }
        } else {
            // The request is passed on as given, null included.
            DirectoryRepository.listDirectory(request, null)
        }
        // A null result throws and is reported through postError. The data is read as
        // DirectoryListDto whichever source answered.
        if (ResponseCode.fromCode(result!!.code) == ResponseCode.SUCCESS) {
            (result.data as DirectoryListDto?)?.let { data ->
                val picked = viewModel.state.value.moveFileItems.map { it.fileId }.toSet()
                // Picks survive moving between folders. With picked {f1} and a listing of f1 and
                // f2, only f1 comes back marked as selected.
                val items = data.list.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                    .map { if (it.fileId in picked) it.copy(isSelected = true) else it }
                val stack = data.stackList.map { DirectoryStackViewItem.fromDirectoryStackListResultDto(it) }
                // Only the picker's list and path change; the page's own directoryItems stay as
                // they are.
                viewModel.updateChannelState { copy(directoryFolderItems = items, directoryStackItems = stack) }
            }
        } else {
            viewModel.postResult(result)
        }
    } catch (e: Exception) {
        JsonLogger.logObjects("channelDirectory", e.toString())
        e.printStackTrace()
        viewModel.postError("Verification Send", e)
    }
}

/** The list or grid layout, kept per user under the key that the page reads at start. */
suspend fun setListTypeWork(viewModel: ChannelDirectoryViewModel, listType: MainDirectoryListType) {
    // The state changes first, so the layout switches even if saving it fails; a failure only
    // prints its trace.
    viewModel.updateChannelState { copy(listType = listType) }
    try {
        val settingsCache = SettingsStorage.getSettingsCache()
        // The key ends with the current user's id, so each user keeps their own layout.
        val key = "key_directory_list_type_" + SettingsCache.getCurrentUserId()
        // Written both to persistent settings and to the in-memory cache, so a read from either
        // one sees the new type.
        settingsCache.settings.putString(key, listType.type)
        settingsCache.cache[key] = listType.type
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Splits editItems into folder ids and file ids, keeping the selection order, because the channel
 * calls take folders and files in separate lists.
 */
private fun ChannelDirectoryViewModel.selectedIds(): Pair<List<String>, List<String>> {
    val dirs = ArrayList<String>()
    val files = ArrayList<String>()
    for (item in state.value.editItems) {
        if (item.isDirectory) dirs.add(item.fileId) else files.add(item.fileId)
    }
    return dirs to files
}

/** Moves the selection into the folder listed in the move picker (the channel's root when none). */
suspend fun moveFilesWork(viewModel: ChannelDirectoryViewModel) {
    try {
        val (dirs, files) = viewModel.selectedIds()
        val channelId = viewModel.state.value.channelInfo!!.id
        // The target is read from viewModel.directoryRequest at the moment of the call.
        val target = viewModel.directoryRequest?.directoryId ?: ""
        // Folders and files move in two separate calls, and a failure of the first does not stop
        // the second. Each success refreshes the listing and shows the message, so a mixed
        // selection refreshes twice.
        if (dirs.isNotEmpty()) {
            val request = ChannelRequest(channelId = channelId, dstDirId = target, srcDirIds = dirs)
            val result = ChannelRepository.moveGroupFolder(request)
            JsonLogger.logObjects("channelRentaFen", request, result)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.showMessage(R.string.move_successful)
                viewModel.refreshCurrentDirectory()
            } else {
                viewModel.postResult(result)
            }
        }
        if (files.isNotEmpty()) {
            val request = ChannelRequest(channelId = channelId, dstDirId = target, srcFileIds = files)
            val result = ChannelRepository.moveGroupFile(request)
            JsonLogger.logObjects("channelFileMove", request, result)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.refreshCurrentDirectory()
                viewModel.showMessage(R.string.move_successful)
            } else {
                viewModel.postResult(result)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        JsonLogger.logObjects(e.toString())
        viewModel.postError("Move", e)
    }
}

/** Deletes the selection (the delete dialog's confirm). */
suspend fun deleteWork(viewModel: ChannelDirectoryViewModel) {
    // isTake marks the page busy, and the dialog closes before any network call starts.
    viewModel.updateChannelState { copy(isTake = true, isPageDeleteDialogVisible = false) }
    try {
        val (dirs, files) = viewModel.selectedIds()
        val channelId = viewModel.state.value.channelInfo!!.id
        // As with the move, folders and files are deleted in separate calls, and a failure of one
        // does not stop the other.
        if (dirs.isNotEmpty()) {
            val request = ChannelRequest(channelId = channelId, dirIds = dirs)
            val result = ChannelRepository.deleteGroupFolder(request)
            JsonLogger.logObjects("channelDirectoryDelete", request, result)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.refreshCurrentDirectory()
                viewModel.showMessage(R.string.delete_successful)
            } else {
                viewModel.postResult(result)
            }
        }
        if (files.isNotEmpty()) {
            val request = ChannelRequest(channelId = channelId, fileIds = files)
            val result = ChannelRepository.deleteGroupFile(request)
            JsonLogger.logObjects("channelFileDelete", request, result)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.showMessage(R.string.delete_successful)
                viewModel.refreshCurrentDirectory()
            } else {
                viewModel.postResult(result)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Delete", e)
    } finally {
        // The selection and edit mode are cleared whatever the outcome, so after a failed delete
        // the user selects again.
        viewModel.updateChannelState { copy(isTake = false, editItems = emptyList(), isEditMode = false, isEditVisible = false) }
    }
}

/** Creates a folder (the request names its parent); the listing it was made in is listed again. */
suspend fun createFolderWork(request: ChannelRequest, viewModel: ChannelDirectoryViewModel) {
    try {
        val result = ChannelRepository.createGroupFolder(request)
        JsonLogger.logObjects("channelDirectoryCreate", result, request)
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // A folder created from the move picker belongs to the picker's listing, so that
            // listing is fetched again; otherwise the page's folder is.
            if (viewModel.state.value.isDisplayMoveFile) {
                viewModel.fetchDirectory(viewModel.directoryRequest)
            } else {
                viewModel.refreshCurrentDirectory()
            }
            viewModel.showMessage(R.string.create_folder_success)
        } else {
            viewModel.postResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Create folder", e)
    } finally {
        // Only the typed name is reset here, on every outcome.
        viewModel.updateChannelState { copy(createFolderName = "") }
    }
}

/** Renames a folder or a file of the channel. */
suspend fun renameWork(item: DirectoryListViewItem, viewModel: ChannelDirectoryViewModel, newName: String) {
    try {
        val channelId = viewModel.state.value.channelInfo!!.id
        val request: ChannelRequest
        val result: BaseResult<*>
        // Folders and files use different calls and id fields: dirId for a folder, fileId for a
        // file.
        if (item.isDirectory) {
            request = ChannelRequest(channelId = channelId, dirId = item.fileId, newName = newName)
            result = ChannelRepository.renameGroupFolder(request)
        } else {
            request = ChannelRequest(channelId = channelId, fileId = item.fileId, newName = newName)
            result = ChannelRepository.renameGroupFile(request)
        }
        JsonLogger.logObjects("channelDirectoryRename", request, result)
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            viewModel.showToast(R.string.rename_successful, ToastIconType.SUCCESS)
            viewModel.refreshCurrentDirectory()
        } else {
            viewModel.postResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Rename", e)
    } finally {
        // The rename dialog closes on every outcome, failures included.
        viewModel.updateChannelState { copy(isDisplayRenameFileDialog = false) }
    }
}

/** Saves the selection of the channel into the user's drive, then opens the folder it went into. */
suspend fun downloadWork(viewModel: ChannelDirectoryViewModel) {
    // Without channelInfo, nothing is sent and isTake is left unchanged.
    val channelInfo = viewModel.state.value.channelInfo ?: return
    val dirs = ArrayList<String>()
    val files = ArrayList<String>()
    for (item in viewModel.state.value.editItems) {
        // Files are sent by their channelFileId when the item has one, otherwise by fileId;
        // folders are always sent by fileId.
        if (item.isDirectory) dirs.add(item.fileId) else files.add(item.channelFileId ?: item.fileId)
    }
    viewModel.updateChannelState { copy(isTake = true) }
    try {
        val result = ChannelRepository.moveChannelDirectories(
            ChannelRequest(channelId = channelInfo.id, dirIds = dirs, fileIds = files, groupLeaderId = channelInfo.groupLeaderId)
        )
        // isTake turns off as soon as the call returns, before the navigation; the finally block
        // turns it off again for the thrown case.
        viewModel.updateChannelState { copy(isTake = false) }
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // A success without data returns without navigating, and finally still clears isTake.
            val data = result.data ?: return
            // The destination is the parent folder id that the server returned, with every
            // returned file id placed in highlightList. A missing dirParentId throws into the
            // catch.
            viewModel.eventChannel.emit(
                NavigateToDirectoryOperation(
                    DirectoryIntentItem(
                        stackId = null,
                        fileName = "Pack From Shared",
                        directoryPath = "/Pack From Shared",
                        directoryId = data.dirParentId!!,
                        highlightList = data.list.map { it.fileId },
                    )
                )
            )
        } else {
            viewModel.postResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A thrown failure here is only logged; no error reaches the screen.
        JsonLogger.logObjects("$e")
    } finally {
        viewModel.updateChannelState { copy(isTake = false) }
    }
}

/** Saves the one archive selected and extracts it in the user's drive, then opens it there. */
suspend fun saveWork(viewModel: ChannelDirectoryViewModel) {
    try {
        // Requires at least one selected item. Only the first item is sent, and an empty selection
        // throws into the catch, which only logs.
        val first = viewModel.state.value.editItems[0]
        val channelInfo = viewModel.state.value.channelInfo!!
        val request = ChannelRequest(
            channelId = channelInfo.id,
            groupLeaderId = channelInfo.groupLeaderId,
            channelFileId = first.channelFileId ?: first.fileId,
            dstDirId = "",
        )
        val result = ChannelRepository.archiveGroupFiles(request)
        JsonLogger.logObjects("getCdDirectoryTransferArchive", result, request)
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // Both dirParentId and fileId of the result must be present, or the !! throws into the
            // catch. isSaveAndExtract tells the opened folder screen to extract, and the one saved
            // file is highlighted.
            val data = result.data as ChannelResult?
            viewModel.eventChannel.emit(
                NavigateToDirectoryOperation(
                    DirectoryIntentItem(
                        stackId = null,
                        fileName = "Pack From Shared",
                        directoryPath = "/Pack From Shared",
                        directoryId = data!!.dirParentId!!,
                        isSaveAndExtract = true,
                        highlightList = arrayListOf(data.fileId!!),
                    )
                )
            )
        } else {
            viewModel.postResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        JsonLogger.logObjects("$e")
    }
}

/** The cloud import: the files and folders picked in the user's drive go into the folder shown. */
suspend fun importFileWork(viewModel: ChannelDirectoryViewModel) {
    // The error is cleared and the page is marked busy while the import runs.
    viewModel.updateChannelState { copy(isTake = true, errorType = ScreenErrorType.NONE) }
    try {
        val files = ArrayList<ChannelFile>()
        val dirs = ArrayList<String>()
        // moveFileItems holds the picks from the cloud import picker. Files travel with their
        // size, name, id and extension type, while folders travel by id only.
        for (item in viewModel.state.value.moveFileItems) {
            if (item.isDirectory) {
                dirs.add(item.fileId)
            } else {
                files.add(ChannelFile(fileSize = item.fileSize, fileName = item.fileName, fileId = item.fileId, fileExtension = item.fileExtensionType))
            }
        }
        // The destination is rootFileId, the folder last listed by fetchChannelWork, not a folder
        // shown in the picker.
        val request = ChannelRequest(
            channelId = viewModel.state.value.channelInfo!!.id,
            channelDirectoryId = viewModel.rootFileId,
            files = files,
            dirIds = dirs,
        )
        // Start, success and failure each log their own analytics event with an empty content
        // value.
        AnalyticsTracker.logEvent("group_chat_upload_cloud", mapOf("content" to ""))
        val result = ChannelRepository.uploadGroupToCloud(request)
        JsonLogger.logObjects("channelDiskFile", request, result)
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            AnalyticsTracker.logEvent("group_upload_cloud_success", mapOf("content" to ""))
            viewModel.refreshCurrentDirectory()
        } else {
            AnalyticsTracker.logEvent("group_upload_cloud_fail", mapOf("content" to ""))
            viewModel.postResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("Import", e)
    } finally {
        // Whatever the outcome, the import picker closes and its picks, listing and path are
        // emptied, so the next import starts from nothing.
        viewModel.updateChannelState {
            copy(isTake = false, isDisplayCloudImport = false, moveFileItems = emptyList(), directoryFolderItems = emptyList(), directoryStackItems = emptyList())
        }
    }
}

/** The picker's item tapped: its name shows as the one picked. */
suspend fun pickerItemClickWork(viewModel: ChannelDirectoryViewModel) {
    // The item comes from viewModel.pickerItem; without one, the shown name stays as it was.
    val item = viewModel.pickerItem ?: return
    viewModel.updateChannelState { copy(selectedFileName = item.fileName) }
}

/** The folder picker's confirm: the picker closes. */
suspend fun selectFolderWork(viewModel: ChannelDirectoryViewModel) {
    // Closing empties the listing and path that the picker showed, while selectedFileName is kept.
    viewModel.updateChannelState { copy(isSelectFolderVisible = false, directoryFolderItems = emptyList(), directoryStackItems = emptyList()) }
}

/**
 * The navigation jobs hand over to the page's event emitters, and each one emits a single event
 * for the screen to carry out.
 */
suspend fun openPreviewWork(viewModel: ChannelDirectoryViewModel, item: PreviewListIntentItem) =
    PreviewItemEmitter(viewModel, item).emit()

suspend fun openSearchWork(viewModel: ChannelDirectoryViewModel) = RefreshEventEmitter(viewModel).emit()

suspend fun backWork(viewModel: ChannelDirectoryViewModel) = ShowEventLambda(viewModel)()

suspend fun pickFileWork(viewModel: ChannelDirectoryViewModel) = ShowDialogEventLambda(viewModel)()

/**
 * Emits the ActionResetFileId object itself on the view model's events flow.
 */
suspend fun pickMediaWork(viewModel: ChannelDirectoryViewModel) = viewModel.events.emit(ActionResetFileId)
