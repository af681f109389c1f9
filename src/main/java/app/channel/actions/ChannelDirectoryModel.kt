package app.channel.actions

import brinevan.BrineVanListChannelModel
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * The state of a channel folder's page as ChannelDirectoryViewModel writes it. The page's screens
 * read it as a BrineVanListChannelModel (toScreenModel).
 */
data class ChannelDirectoryModel(
    val title: String = "",
    val channelInfo: ChannelListViewItem? = null,
    val isLoading: Boolean = false,
    val errorType: ScreenErrorType = ScreenErrorType.NONE,
    val listType: MainDirectoryListType = MainDirectoryListType.LIST,
    /** The folder's files and folders, and its path from the channel's root. */
    val directoryItems: List<DirectoryListViewItem> = emptyList(),
    val directoryStack: List<DirectoryStackViewItem> = emptyList(),
    /** The selection: edit mode, the selected items, and the operations offered for them. */
    val isEditMode: Boolean = false,
    val isEditVisible: Boolean = false,
    val editItems: List<DirectoryListViewItem> = emptyList(),
    val operationItemList: List<DirectoryOperationItem> = emptyList(),
    val isArchiveExtract: Boolean = false,
    /** The picker of the move and of the cloud import: the folder listed, its path, the files picked. */
    val isDisplayMoveFile: Boolean = false,
    val isDisplayCloudImport: Boolean = false,
    val isSelectFolderVisible: Boolean = false,
    val directoryFolderItems: List<DirectoryListViewItem> = emptyList(),
    val directoryStackItems: List<DirectoryStackViewItem> = emptyList(),
    val moveFileItems: List<DirectoryListViewItem> = emptyList(),
    val selectedFileName: String = "",
    /** The dialogs. */
    val isCreateFolderDialogVisible: Boolean = false,
    val createFolderName: String = "",
    val isDisplayRenameFileDialog: Boolean = false,
    val renameFileName: String = "",
    val isPageDeleteDialogVisible: Boolean = false,
    val isOperationAddDialogVisible: Boolean = false,
    val directoryAddItemList: List<DirectoryAddItem> = emptyList(),
    /** The sort sheet: its entries, the one chosen and its label. */
    val isSortDialogVisible: Boolean = false,
    val showDialogList: List<DirectoryAddItem> = emptyList(),
    val sortTypeResId: Int = 0,
    val mainScreenAdDialogDirId: String = "",
    val isTake: Boolean = false,
) {
    /** A save of the one archive selected extracts it (the flag that the selection sets). */
    val isSaveAndExtract: Boolean get() = isArchiveExtract

    /** The same state under the names of the page's screens. */
    fun toScreenModel(): BrineVanListChannelModel = BrineVanListChannelModel().copy(
        title = title,
        channelInfo = channelInfo,
        isLoading = isLoading,
        errorType = errorType,
        mainDirectoryListType = listType,
        directoryItems = directoryItems,
        directoryStack = directoryStack,
        currentDirectoryStack = directoryStack.lastOrNull(),
        isEmpty = !isLoading && directoryItems.isEmpty(),
        isSelectFiles = isEditMode,
        isShowDirectoryOperationDialogTop = isEditVisible,
        isShowFileSave = isEditVisible && channelInfo?.isOwner != 1,
        selectDirectoryItems = editItems,
        operationList = operationItemList,
        isSaveAndExtract = isArchiveExtract,
        isSelectFilesMove = isDisplayMoveFile,
        isShowFold = isSelectFolderVisible || isDisplayCloudImport,
        directoryFolderItems = directoryFolderItems,
        directoryFolderStack = directoryStackItems,
        selectDirectoryFilesItems = moveFileItems,
        selectFolder = selectedFileName,
        isShowCreateFolderDialog = isCreateFolderDialogVisible,
        createFolderDialogInitValue = createFolderName,
        isShowRenameFileDialog = isDisplayRenameFileDialog,
        renameFileDialogInitValue = renameFileName,
        isShowDeleteFileDialog = isPageDeleteDialogVisible,
        isShowDirectoryAddDialog = isOperationAddDialogVisible,
        operationAddList = directoryAddItemList,
        isShowTalk = isSortDialogVisible,
        selectSort = sortTypeResId,
        sortType = mainScreenAdDialogDirId,
        isTake = isTake,
    )
}
