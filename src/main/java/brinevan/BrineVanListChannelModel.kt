package brinevan

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Immutable screen state: every change is a copy(), and as a data class two states compare equal
 * when all fields match. Paging starts from pageIndex 1 with pageSize 10, so the first page holds
 * items 1 to 10. channelInfo, currentDirectoryStack and order may be null, and order starts as
 * null. Fields without defaults, such as the lists and dialog flags, must be supplied whenever the
 * state is built.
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

    val directoryItems: List<MainDirectoryListViewItem>,
    val errorType: ScreenErrorType,

    val selectDirectoryItems: List<MainDirectoryListViewItem>,

    val operationList: List<MainDirectoryOperationViewItem>,
    val operationAddList: List<MainDirectoryOperationViewItem>,

    val systemFileSelectType: SystemFileSelectType,
    val sortType: String,

    val directoryFolderItems: List<MainDirectoryListViewItem>,

    val directoryFolderStack: List<DirectoryStackViewItem>,

    val selectFolder: String,

    val createFolderDialogInitValue: String,

    val selectDirectoryFilesItems: List<SelectDirectoryFilesViewItem>,

    val businessConfigCategoryType: BusinessConfigCategoryType,

    val subscriptionDialogItem: SubscriptionDialogItem,

    val isShowWatchVideoDialog: Boolean = false,
    val isShowSubscriptionDialog: Boolean = false,
    val footerLinks: List<FooterLink>,
    val backendProductList: List<BackendProducts>,
    val plans: List<Plans>,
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
)
