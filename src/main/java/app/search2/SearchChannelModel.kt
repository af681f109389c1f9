package app.search2

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.SearchHistoryData
import com.cloud.sophon.android.android.models.views.SearchTypeData
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * 搜索频道模型
 *
 * Every field has a default: the screen before the channel is set (the history shown, nothing
 * loaded, sorted by time).
 */
data class SearchChannelModel(
    val channelId: String = "",
    /**
     * 是否显示搜索历史
     */
    val isShowingSearchHistory: Boolean = true,
    /**
     * 是否显示删除记录弹窗
     */
    val isShowDeleteHistoryDialog: Boolean = false,
    /**
     * 当前搜索的页数
     */
    val currentSearchPage: Int = 1,
    /**
     * 当前搜索的分类key
     */
    val currentSearchDataKey: String = "",
    /**
     * 当前搜索历史索引。
     */
    val currentHistoryIndex: Int = -1,

    val currentSearchHistory: String? = null,

    val currentSearchTypes: List<SearchTypeData> = emptyList(),
    /**
     * 搜索历史集合
     */
    val searchHistory: List<SearchHistoryData> = emptyList(),

    val searchTypeList: List<SearchTypeData> = emptyList(),

    val shareCodeShareId: String = "",

    val shareCOdeSharePwd: String = "",
    /**
     * 分享码信息
     */
    val shareInfoViewItem: ShareInfoViewItem? = null,
    /**
     * 密码分享项集合。
     */
    val lanmeZaItems: MutableList<String?> = mutableListOf(),
    /**
     * 是否展示密码分享码。
     */
    val isShowShareCodeItem: Boolean = false,
    /**
     * 目录层级栈
     */
    val directoryStack: List<DirectoryStackViewItem> = emptyList(),
    /**
     * 是否显示加载框。
     */
    val isLoading: Boolean = false,

    val isLoadingMore: Boolean = false,

    val isEmpty: Boolean = true,

    val isEyeHidden: Boolean = false,
    /**
     * 是否可以选择文件，显示底部操作栏
     */
    val isSelectFiles: Boolean = false,

    val isSelectFilesMove: Boolean = false,
    /**
     * 是否显示批量移动等右上角操作栏
     */
    val isShowDirectoryOperationDialogTop: Boolean = false,
    /**
     * 是否显示添加云盘弹窗
     */
    val isShowDirectoryAddDialog: Boolean = false,
    /**
     * 是否显示文件夹选择框
     */
    val isShowFold: Boolean = false,

    /**
     * 是否显示添加文件夹弹窗
     */
    val isShowCreateFolderDialog: Boolean = false,

    val pageIndex: Int = 1,

    val pageSize: Int = 10,

    val currentSearchKey: String = "",

    val directoryItems: List<DirectoryListViewItem> = emptyList(),
    /**
     * 文件展示异常类型
     */
    val errorType: ScreenErrorType = ScreenErrorType.NONE,
    /**
     * 批量选择云盘数据
     */
    val selectDirectoryItems: List<DirectoryListViewItem> = emptyList(),
    /**
     * 操作项集合
     */
    val operationList: List<DirectoryOperationItem> = emptyList(),
    /**
     * 添加操作项集合
     */
    val operationAddList: List<DirectoryAddItem> = emptyList(),
    /**
     * 系统文档选择类型
     */
    val systemFileSelectType: SystemFileSelectType = SystemFileSelectType.SELECT_TO_UPLOAD,

    val sortType: String = "",
    /**
     * 可用文件夹目录文件
     */
    val directoryFolderItems: List<DirectoryListViewItem> = emptyList(),
    /**
     * 文件夹目录集合
     */
    val directoryFolderStack: List<DirectoryStackViewItem> = emptyList(),
    /**
     * 选中的文件夹
     */
    val selectFolder: String = "",
    /**
     * 输入默认文本
     */
    val createFolderDialogInitValue: String = "",
    /**
     * 选择云盘的集合
     */
    val selectDirectoryFilesItems: List<DirectoryListViewItem> = emptyList(),
    /**
     * 业务配置分类类型
     */
    val businessConfigCategoryType: BusinessConfigCategoryType = BusinessConfigCategoryType.DEFAULT,
    /**
     * 订阅弹窗数据
     */
    val subscriptionDialogItem: SubscriptionDialogItem = SubscriptionDialogItem(),

    val isShowWatchVideoDialog: Boolean = false,

    val isShowSubscriptionDialog: Boolean = false,
    /**
     * 页脚链接集合
     */
    val footerLinks: MutableList<String?> = mutableListOf(),
    /**
     * 后端产品列表
     */
    val backendProductList: List<String> = emptyList(),

    val plans: List<String> = emptyList(),

    val isOperationLoading: Boolean = false,

    val order: String? = null,

    val isShowShareEnjoyDialog: Boolean = false,
    /**
     * 排序索引
     */
    val selectSort: Int = R.string.sort_by_time,

    val isShowTalk: Boolean = false,
    /**
     * 要显示的弹窗集合
     */
    val showDialogList: List<DirectoryAddItem> = emptyList(),
    /**
     * 是否显示重命名弹窗
     */
    val isShowRenameFileDialog: Boolean = false,
    /**
     * 输入默认文本
     */
    val renameFileDialogInitValue: String = "",
    /**
     * 是否显示删除弹窗
     */
    val isShowDeleteFileDialog: Boolean = false,

    val mainDirectoryListType: MainDirectoryListType = MainDirectoryListType.LIST,
    val isShowFileSave: Boolean = false,
    val firstVisibleItemIndex: Int = 0,
    val channelInfo: ChannelListViewItem? = null,
    val isFromShare: Boolean = false,
    val currentDirectoryStack: List<String>? = null,
    val isSaveAndExtract: Boolean = false,
    val isShowChannelAll: Boolean = false,
    val isShowFileAll: Boolean = false,

    val channels: ArrayList<ChannelListViewItem> = ArrayList(),
    val shortDramas: ArrayList<ShortDramaListViewItem> = ArrayList(),

    val isMenuExpanded: Boolean = false,
    val isFilterExpanded: Boolean = false,
    val isInputFocused: Boolean = false,
    val showOptionsDialog: Boolean = false,

    )
