/*
 * Holds one immutable snapshot of a directory listing screen: the folder path stack, loaded items
 * and paging, selection, sort and layout, the flags for each dialog, and subscription and channel
 * data. Being a data class, it is changed by copying with new field values. Two snapshots are
 * equal when every field, lists included, is equal. The no-argument constructor builds the
 * starting snapshot that later copies grow from.
 */
package brinevan

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Fields without a default must be passed unless the secondary constructor is used. Paging starts
 * at pageIndex 1 with pageSize 10, and firstVisibleItemIndex starts at 0. order, channelInfo and
 * currentDirectoryStack are nullable, and the empty state leaves them null. footerLinks,
 * backendProductList and plans are declared as List<*>, so their elements are read as Any? and
 * must be cast by the reader. For example, BrineVanListChannelModel().copy(isLoading = true) keeps
 * the LIST layout, ScreenErrorType.NONE and the empty lists, and changes only the loading flag.
 */
data class BrineVanListChannelModel(
    val title: String,

    val directoryStack: List<DirectoryStackViewItem>,

    val isLoading: Boolean,
    val isLoadingMore: Boolean = false,
    val isEmpty: Boolean,
    val isEyeHidden: Boolean = false,
    val isTake: Boolean,
    val isSelectFiles: Boolean,
    val isSelectFilesMove: Boolean,
    val isShowDirectoryOperationDialogTop: Boolean,
    val isShowDirectoryAddDialog: Boolean,
    val isShowFold: Boolean,
    val isShowCreateFolderDialog: Boolean,
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
    val currentSearchKey: String,

    val directoryItems: List<DirectoryListViewItem>,
    val errorType: ScreenErrorType,

    val selectDirectoryItems: List<DirectoryListViewItem>,

    val operationList: List<DirectoryOperationItem>,
    val operationAddList: List<DirectoryAddItem>,

    val systemFileSelectType: SystemFileSelectType,
    val sortType: String,

    val directoryFolderItems: List<DirectoryListViewItem>,

    val directoryFolderStack: List<DirectoryStackViewItem>,

    val selectFolder: String,

    val createFolderDialogInitValue: String,

    val selectDirectoryFilesItems: List<DirectoryListViewItem>,

    val businessConfigCategoryType: BusinessConfigCategoryType,

    val subscriptionDialogItem: SubscriptionDialogItem,

    val isShowWatchVideoDialog: Boolean = false,
    val isShowSubscriptionDialog: Boolean = false,
    val footerLinks: List<*>,
    val backendProductList: List<*>,
    val plans: List<*>,
    val isOperationLoading: Boolean = false,
    val order: String? = null,
    val isShowShareEnjoyDialog: Boolean = false,
    val selectSort: Int,
    val isShowTalk: Boolean,
    val showDialogList: List<String>,
    val isShowRenameFileDialog: Boolean,
    val renameFileDialogInitValue: String,
    val isShowDeleteFileDialog: Boolean,

    val mainDirectoryListType: MainDirectoryListType,

    val isShowFileSave: Boolean,

    val firstVisibleItemIndex: Int = 0,

    val channelInfo: ChannelListViewItem?,

    val isFromShare: Boolean = false,

    val currentDirectoryStack: DirectoryStackViewItem?,

    val isSaveAndExtract: Boolean,
) {
    /** The empty page: nothing loaded, no dialog, the LIST layout. */
    constructor() : this(
        title = "", directoryStack = emptyList(), isLoading = false, isEmpty = false, isTake = false,
        isSelectFiles = false, isSelectFilesMove = false, isShowDirectoryOperationDialogTop = false,
        isShowDirectoryAddDialog = false, isShowFold = false, isShowCreateFolderDialog = false,
        currentSearchKey = "", directoryItems = emptyList(), errorType = ScreenErrorType.NONE,
        selectDirectoryItems = emptyList(), operationList = emptyList(), operationAddList = emptyList(),
        systemFileSelectType = SystemFileSelectType.SELECT_TO_UPLOAD, sortType = "",
        directoryFolderItems = emptyList(), directoryFolderStack = emptyList(), selectFolder = "",
        createFolderDialogInitValue = "", selectDirectoryFilesItems = emptyList(),
        businessConfigCategoryType = BusinessConfigCategoryType.DEFAULT, subscriptionDialogItem = SubscriptionDialogItem(),
        footerLinks = emptyList<Any>(), backendProductList = emptyList<Any>(), plans = emptyList<Any>(),
        selectSort = 0, isShowTalk = false, showDialogList = emptyList(), isShowRenameFileDialog = false,
        renameFileDialogInitValue = "", isShowDeleteFileDialog = false,
        mainDirectoryListType = MainDirectoryListType.LIST, isShowFileSave = false, channelInfo = null,
        currentDirectoryStack = null, isSaveAndExtract = false
    )
}
