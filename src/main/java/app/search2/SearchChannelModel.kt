package app.search2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * 搜索频道模型
 */
data class SearchChannelModel(
    val channelId: String,
    /**
     * 是否显示搜索历史
     */
    val isShowingSearchHistory: Boolean,
    /**
     * 是否显示删除记录弹窗
     */
    val isShowDeleteHistoryDialog: Boolean,
    /**
     * 当前搜索的页数
     */
    val currentSearchPage: Int,
    /**
     * 当前搜索的分类key
     */
    val currentSearchDataKey: String,
    /**
     * 当前搜索历史索引。
     */
    val currentHistoryIndex: Int,

    val currentSearchHistory: String? = null,

    val currentSearchTypes: List<String>,
    /**
     * 搜索历史集合
     */
    val searchHistory: List<String>,

    val searchTypeList: List<String>,

    val shareCodeShareId: String = "",

    val shareCOdeSharePwd: String = "",
    /**
     * 分享码信息
     */
    val shareInfoViewItem: ShareInfoViewItem?,
    /**
     * 密码分享项集合。
     */
    val lanmeZaItems: MutableList<String?>,
    /**
     * 是否展示密码分享码。
     */
    val isShowShareCodeItem: Boolean,
    /**
     * 目录层级栈
     */
    val directoryStack: List<String>,
    /**
     * 是否显示加载框。
     */
    val isLoading: Boolean,

    val isLoadingMore: Boolean = false,

    val isEmpty: Boolean = true,

    val isEyeHidden: Boolean = false,
    /**
     * 是否可以选择文件，显示底部操作栏
     */
    val isSelectFiles: Boolean,

    val isSelectFilesMove: Boolean,
    /**
     * 是否显示批量移动等右上角操作栏
     */
    val isShowDirectoryOperationDialogTop: Boolean,
    /**
     * 是否显示添加云盘弹窗
     */
    val isShowDirectoryAddDialog: Boolean,
    /**
     * 是否显示文件夹选择框
     */
    val isShowFold: Boolean,

    /**
     * 是否显示添加文件夹弹窗
     */
    val isShowCreateFolderDialog: Boolean,

    val pageIndex: Int = 1,

    val pageSize: Int = 10,

    val currentSearchKey: String,

    val directoryItems: List<String>,
    /**
     * 文件展示异常类型
     */
    val errorType: ScreenErrorType,
    /**
     * 批量选择云盘数据
     */
    val selectDirectoryItems: List<*>,
    /**
     * 操作项集合
     */
    val operationList: List<String>,
    /**
     * 添加操作项集合
     */
    val operationAddList: List<String>,
    /**
     * 系统文档选择类型
     */
    val systemFileSelectType: SystemFileSelectType,

    val sortType: String,
    /**
     * 可用文件夹目录文件
     */
    val directoryFolderItems: List<String>,
    /**
     * 文件夹目录集合
     */
    val directoryFolderStack: List<String>,
    /**
     * 选中的文件夹
     */
    val selectFolder: String,
    /**
     * 输入默认文本
     */
    val createFolderDialogInitValue: String,
    /**
     * 选择云盘的集合
     */
    val selectDirectoryFilesItems: List<String>,
    /**
     * 业务配置分类类型
     */
    val businessConfigCategoryType: BusinessConfigCategoryType,
    /**
     * 订阅弹窗数据
     */
    val subscriptionDialogItem: SubscriptionDialogItem,

    val isShowWatchVideoDialog: Boolean = false,

    val isShowSubscriptionDialog: Boolean = false,
    /**
     * 页脚链接集合
     */
    val footerLinks: MutableList<String?>,
    /**
     * 后端产品列表
     */
    val backendProductList: List<String>,

    val plans: List<String>,

    val isOperationLoading: Boolean = false,

    val order: String? = null,

    val isShowShareEnjoyDialog: Boolean = false,
    /**
     * 排序索引
     */
    val selectSort: Int,

    val isShowTalk: Boolean,
    /**
     * 要显示的弹窗集合
     */
    val showDialogList: List<String>,
    /**
     * 是否显示重命名弹窗
     */
    val isShowRenameFileDialog: Boolean,
    /**
     * 输入默认文本
     */
    val renameFileDialogInitValue: String,
    /**
     * 是否显示删除弹窗
     */
    val isShowDeleteFileDialog: Boolean,

    val mainDirectoryListType: MainDirectoryListType,
    val isShowFileSave: Boolean,
    val firstVisibleItemIndex: Int = 0,
    val channelInfo: ChannelListViewItem?,
    val isFromShare: Boolean = false,
    val currentDirectoryStack: List<String>? = null,
    val isSaveAndExtract: Boolean,
    val isShowChannelAll: Boolean,
    val isShowFileAll: Boolean,

    val channels: ArrayList<String>,
    val shortDramas: ArrayList<String>,

    )
