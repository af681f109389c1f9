/*
 * Backs a channel file preview by holding one DetailChannelBaseModel in a StateFlow and replacing
 * it with a copy on every change, so observers always get whole snapshots. Selecting an item
 * builds the action list from ownership, and the chosen menu entry leads to rename, the delete
 * confirmation or save. Save checks membership, copies the file into the user's directories and
 * then navigates there with the received files highlighted. setChannelId has to run before
 * selectItem, renameFile or packFromShared, because they read channelListViewItem and rename and
 * save dereference it with !!.
 */
package app.channel.preview2

import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import androidx.lifecycle.viewModelScope
import app.channel2.ChannelRepository
import app.directory3.DirectoryViewModel
import app.directory3.NavigateToDirectoryOperation
import app.log.JsonLogger
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.DirectoryAddType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.dto.DirectoryListDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Builds on DirectoryViewModel for toasts, messages, result and error posting, and directory
 * navigation.
 */
open class PreviewViewModel : DirectoryViewModel() {

    init {
        // Logs the click event once per instance, at construction, with empty content.
        AnalyticsTracker.logEvent("group_file_preview_click", mapOf("content" to ""))
    }

    /**
     * Every write copies the current value, so several writes in one method each emit a separate
     * snapshot.
     */
    val previewState = MutableStateFlow(
        DetailChannelBaseModel()
    )
    val state = previewState.asStateFlow()
    /**
     * Returns the same flow as previewState, so callers can write it, while state is the read-only
     * view.
     */
    val mutableState: MutableStateFlow<DetailChannelBaseModel> get() = previewState

    /**
     * Kept apart from the item field in the state; rename and save read this one and stop or fail
     * while it is null.
     */
    internal var selectedItem: PreviewListItem? = null

    /** The channel of the files previewed, known only by its id. */
    /** The preview's share button: the previewed item's share operations. */
    fun showPreviewInOtherView(item: PreviewListItem) = sharePreviewListItem(item)

    /** Records the previewed item among the recent files. */
    fun previewFile(item: PreviewListItem) = saveRecentPreview(item)

    fun setChannelId(channelId: String) {
        previewState.value = previewState.value.copy(channelListViewItem = ChannelListViewItem(id = channelId))
    }

    fun selectItem(item: PreviewListItem) {
        selectedItem = item
        previewState.value = previewState.value.copy(item = item)
        // An isOwner value of 1 gives rename and delete; any other value, or a null channel, gives
        // save only. The string resources here are the ids onMenuSelected compares against.
        val dialogItems = if (previewState.value.channelListViewItem?.isOwner == 1) {
            listOf(
                DirectoryAddItem(1, R.string.operation_rename, DirectoryAddType.FILE, false),
                DirectoryAddItem(2, R.string.operation_delete, DirectoryAddType.FILE, false)
            )
        } else listOf(DirectoryAddItem(3, R.string.save, DirectoryAddType.FILE, false))
        previewState.value = previewState.value.copy(showDialogList = dialogItems)
        // Shows the action list until clearDialog or onMenuSelected sets it back to false.
        previewState.value = previewState.value.copy(isShowTalk = true)
    }


    fun loadGroupFile() {
        // Runs when the delete confirmation is accepted and hands this view model to the
        // coroutine.
        viewModelScope.launch { ChannelFileDeleteCoroutine(this@PreviewViewModel).run() }
    }

    fun openFolder(id: String) {
        viewModelScope.launch { LoadChannelInfoCoroutine(id, this@PreviewViewModel).run() }
    }

    fun clearDialog() {
        previewState.value = previewState.value.copy(isShowTalk = false)
    }

    fun renameFile(value: String) {
        if (selectedItem == null) return
        viewModelScope.launch {
            try {
                val fileId = selectedItem!!.fileId
                val id = previewState.value.channelListViewItem!!.id
                val request = ChannelRequest(channelId = id, newName = value, fileId = fileId)
                val result = ChannelRepository.renameGroupFile(request)
                JsonLogger.logObjects("channelDirectoryRename", request, result)
                // A non-success code is only posted, and the state is left unchanged apart from
                // the finally block.
                if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) postResult(result)
                else {
                    val item = previewState.value.currentItem!!
                    // Old base name (without extension) is replaced by the new value
                    var fileName = item.fileName
                    val i = fileName.indexOf('.')
                    // The base name comes from currentItem, not selectedItem: "report.v2.pdf"
                    // gives index 6, so "report" is kept, and renaming to "summary" yields
                    // "summary.v2.pdf". With no dot, or a leading dot, the whole name is replaced.
                    if (i > 0) fileName = fileName.substring(0, i)
                    val selected = selectedItem!!.copy()
                    selected.fileName = selected.fileName.replaceFirst(fileName, value)
                    previewState.value = previewState.value.copy(currentItem = selected)
                    val copy = previewState.value.previewList.toMutableList()
                    // Only the entry with the same fileId takes the new name, and the others pass
                    // through unchanged.
                    val updated = copy.map { i -> if (selected.fileId == i.fileId) i.copy(fileName = selected.fileName) else i }
                    previewState.value = previewState.value.copy(previewList = updated)
                    showToast(R.string.rename_successful, ToastIconType.SUCCESS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                postError("Rename", e)
            } finally {
                // Closes the rename dialog after success, a failed code or an exception alike.
                previewState.value = previewState.value.copy(isShowRenameFileDialog = false)
            }
        }
    }

    fun checkSaveAccess() {
        val item = previewState.value.channelListViewItem
        if (item != null) {
            val requireMembershipToSave = item.requireMembershipToSave
            // The membership check applies only when the flag is exactly 1; null or any other
            // value saves directly.
            if (requireMembershipToSave != null && 1 == requireMembershipToSave) {
                // Any vipType other than REGULAR passes, including a null user, because the safe
                // call then yields null.
                if (UserDto
                        .fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
                        ?.vipType != VipType.REGULAR
                )
                    packFromShared()
                else showMessage(R.string.only_premium_members_save_files)
                return
            }
        }
        packFromShared()
    }

    fun onMenuSelected(menuId: Int) {
        if (selectedItem == null) return

        JsonLogger.logObjects("talkSelect", menuId)
        previewState.value = previewState.value.copy(isShowTalk = false)
        if (menuId == R.string.operation_rename) {
            var fileName = previewState.value.currentItem!!.fileName
            val i = fileName.indexOf('.')
            if (i > 0) fileName = fileName.substring(0, i)
            // Prefills the dialog with the name before the first dot, the same rule renameFile
            // uses when replacing it.
            previewState.value = previewState.value.copy(renameFileDialogInitValue = fileName)
            setRenaming(true)
        } else if (menuId == R.string.operation_delete) {
            // Delete opens the confirm dialog; its confirm sends the request (loadGroupFile).
            previewState.value = previewState.value.copy(isShowDeleteFileDialog = true)
        } else if (menuId == R.string.save) {
            checkSaveAccess()
        }
    }

    fun packFromShared() {
        viewModelScope.launch {
            try {
                val fileIds = ArrayList<String>()
                // A null channelFileId ends the coroutine quietly, with no request and no message.
                fileIds.add(selectedItem!!.channelFileId ?: return@launch)
                // Left empty, so the request moves only the single selected file.
                val dirIds = ArrayList<String>()
                val request = ChannelRequest(
                    channelId = previewState.value.channelListViewItem?.id,
                    fileIds = fileIds,
                    dirIds = dirIds,
                    groupLeaderId = previewState.value.channelListViewItem!!.groupLeaderId!!
                )
                val result = ChannelRepository.moveChannelDirectories(request)
                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    val dto: DirectoryListDto? = result.data as DirectoryListDto?
                    if (dto != null) {
                        val receivedFiles = dto.list.map({ item -> item.fileId })
                        // A missing parent id throws here, and the catch reports it as a "Save"
                        // error.
                        val parentId = (result.data as DirectoryListDto?)?.dirParentId!!
                        // The new directory opens with every received file id highlighted.
                        val item = DirectoryIntentItem(
                            stackId = null,
                            fileName = "Pack From Shared",
                            directoryPath = "/Pack From Shared",
                            directoryId = parentId,
                            highlightList = receivedFiles
                        )
                        handleIntent(NavigateToDirectoryOperation(item))
                    }
                } else postResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
                JsonLogger.logObjects(e.toString())
                postError("Save", e)
            }
        }
    }

    fun setRenaming(value: Boolean) {
        previewState.value = previewState.value.copy(isShowRenameFileDialog = value)
    }

    /**
     * Only delegates to the parent; final stops subclasses from overriding it.
     */
    final override fun onSubscriptionDialogRequested(dialogType: SubscriptionDialogType) {
        super.onSubscriptionDialogRequested(dialogType)
    }

    fun onSaveRequested() {
        // Goes straight to packFromShared without the membership check in checkSaveAccess.
        packFromShared()
    }

}
