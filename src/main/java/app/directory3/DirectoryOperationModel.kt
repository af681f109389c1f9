/*
 * Holds one immutable snapshot of the state behind the directory screen's operations. It covers
 * which dialog or popup is showing, together with the values each dialog needs. Those values
 * include selected files, share links and passwords, link expiry, compression passwords,
 * subscription plans and orders, unzip progress and channel search results. Every property is a
 * val with a default, so an empty constructor call gives a starting state. Changing any field
 * means building a new instance, for example with the generated copy(), which leaves the rest of
 * the snapshot untouched.
 */
package app.directory3

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.android.models.views.SubscriptionOrder
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto

/**
 * Most dialog flags are paired with the data that dialog shows, such as isShowRenameFileDialog
 * with renameFileDialogInitValue or isShowCheckLinkDialog with its link text and URLs; these pairs
 * are separate fields, so setting a flag does not fill or clear its data. Among the isShow flags,
 * only isShowRetainDialog defaults to true. Other non-obvious defaults are extractAllSingle as -1,
 * unzipState and isNewUser as the Int 0, lastShareCodeUserInfoCallTime as 0L, and lastStackDto,
 * order, unzipErrorMessage and channelKeyword as null. Because this is a data class, equals and
 * hashCode compare every constructor property. Two snapshots therefore count as equal only when
 * all flags, strings, enums and list contents match.
 */
data class DirectoryOperationModel(
    val isOperationLoading: Boolean = false,
    val lastStackDto: DirectoryStackListResultDto? = null,

    /** 文件操作弹窗 */
    val isShowDirectoryOperationDialog: Boolean = false,
    /** 文件操作弹窗（顶部） */
    val isShowDirectoryOperationDialogTop: Boolean = false,
    /** 重命名文件弹窗 */
    val isShowRenameFileDialog: Boolean = false,
    val renameFileDialogInitValue: String = "",
    /** 当前选中的文件 */
    val selectDirectoryItems: List<DirectoryListViewItem> = emptyList(),
    val operationList: List<DirectoryOperationItem> = emptyList(),

    /** 删除确认弹窗 */
    val isShowDeleteConfirmationDialog: Boolean = false,
    val isShowRecycleBinDialog: Boolean = false,

    /** 创建文件夹弹窗 */
    val isShowCreateFolderDialog: Boolean = false,
    val createFolderDialogInitValue: String = "",

    /** 分享弹窗 */
    val isShowGalteFenDialog: Boolean = false,
    val shareOperationList: List<ShareOperationItem> = emptyList(),

    /** 复制链接文案弹窗 */
    val isShowCopyLinkDialog : Boolean = false,
    val copyLinkText: String = "",

    /** 设置文件分享链接的过期时间弹窗 */
    val isShareSelectExpirationDialog: Boolean = false,
    val expirationTypeList: List<ShareExpirationType> = emptyList(),
    val currentExpirationType: ShareExpirationType = ShareExpirationType.PERMANENT,

    /** 是否设置了分享密码 */
    val isSharePrivate: Boolean = false,

    /** 当前网盘空间已满的弹窗 */
    val isShowSpaceIsNotEnoughDialog: Boolean = false,
    /** 订阅弹窗 */
    val isShowSubscriptionDialog: Boolean = false,
    val isShowRetainDialog: Boolean = true,
    val isShowWatchVideoDialog: Boolean = false,

    /** 新建菜单弹窗 */
    val isShowDirectoryAddDialog: Boolean = false,
    val operationAddList: List<DirectoryAddItem> = emptyList(),

    /** 设置压缩密码弹窗 */
    val isShowSetCompressPasswordDialog: Boolean = false,
    val isSetCompressPasswordDialogPasswordError: Boolean = false,
    val isSetCompressPasswordDialogRememberPassword: Boolean = false,

    /** 分享码分享文件相关数据 */
    /** 分享码分享文件预览弹窗*/
    val isShowShareCodePreviewDialog: Boolean = false,
    /** 分享码分享文件id*/
    val shareCodeInfoShareId: String = "",
    /** 分享码分享文件密码*/
    val shareCodeInfoSharePwd: String = "",
    /** 当前分享码分享文件来源 */
    val shareFromType: ShareFromType = ShareFromType.CODE,
    val shareCodeInfoViewItem: ShareInfoViewItem = ShareInfoViewItem(),
    val shareCodeDirectoryItems: List<DirectoryListViewItem> = emptyList(),
    /** 分享输入密码的弹窗 */
    val isShowShareInputCheckPwdDialog: Boolean = false,

    val footerLinks: List<SubscriptionFooterLinks> = emptyList(),

    /** 当前选中的业务类别 */
    val businessConfigCategoryType: BusinessConfigCategoryType = BusinessConfigCategoryType.DEFAULT,
    /** 订阅弹窗数据 */
    val subscriptionDialogItem: SubscriptionDialogItem = SubscriptionDialogItem(),
    val plans: List<SubscriptionPlan2> = emptyList(),
    /** 后端内置 */
    val backendProductList: List<BackendProduct> = emptyList(),
    val order: SubscriptionOrder? = null,
    val isUserGuidePage: Boolean = false,
    val isUsingProductsData: Boolean = false,
    val isNewUser: Int = 0,

    val systemFileSelectType: SystemFileSelectType = SystemFileSelectType.SELECT_TO_UPLOAD,
    val isShowInAppReviewDialog: Boolean = false,

    val currentPdfExportMethod: PdfExportMethod = PdfExportMethod.COPY_LINK,

    val isShowShareIntroductionPopup: Boolean = false,

    val isPromoteExpert: Boolean = false,
    val showPromoteH5: Boolean = false,
    val promoteH5Url: String = "",

    val dialogType: SubscriptionDialogType = SubscriptionDialogType.CAPACITY,
    val extractAllSingle: Int = -1,
    val extractAllSinglePaw: String = "",

    /**
     * 最后一次调用分享码获取用户信息接口的时间
     */
    val lastShareCodeUserInfoCallTime: Long = 0L,
    
    /** 检查链接弹窗 */
    val isShowCheckLinkDialog: Boolean = false,
    val checkLinkDialogLinkText: String = "",
    val checkLinkDialogValidUrls: List<String> = emptyList(),
    val checkLinkDialogIsMultipleLinks: Boolean = false,

    val isShowChannelJoinOneDialog: Boolean = false,

    val isShowGuide: Boolean = false,
    val isShowDetailDialog: Boolean = false,
    val sharePassword: String = "",
    val shareLink: String = "",
    val isShowShareUserInfo: Boolean = false,
    val isShareUserInfoRequested: Boolean = false,
    val isShowHiddenFiles: Boolean = false,

    /** 解压 */
    val unzipState: Int = 0,
    val unzipErrorMessage: String? = null,
    val isUnzipDirectly: Boolean = false,

    /** 频道搜索 */
    val channelKeyword: String? = null,
    val channelList: List<ChannelListViewItem> = emptyList(),
    val isChannelLoading: Boolean = false,
    val isChannelLoadMore: Boolean = false,

    /** 订阅套餐 */
    val isShowSubscriptionPlans: Boolean = false,
    val isProductLoading: Boolean = false,
    val subscriptionTab: Int = 0,
    val isUpdateCountDialog: Boolean = false,
) {
    // Returns promoteH5Url exactly as stored. It does not consult showPromoteH5 or
    // isPromoteExpert, so the URL is returned whatever those flags hold.
    fun partnerRewardUrl(): String = promoteH5Url

    // Reads the type nested inside subscriptionDialogItem rather than the top-level dialogType
    // property, which defaults to CAPACITY. The two are independent fields, so this result can
    // differ from dialogType until both are set to the same value.
    fun currentSubscriptionDialogType(): SubscriptionDialogType = subscriptionDialogItem.dialogType
}
