package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Screen state of a channel's detail page.
 *
 * Some values never change from their defaults (isLoadingMore, isEyeHidden, pageIndex, pageSize,
 * isShowWatchVideoDialog, isShowSubscriptionDialog, isOperationLoading, order, isShowShareEnjoyDialog,
 * isFromShare, currentDirectoryStack); they still take part in [toString] and [hashCode].
 */
data class DetailChannelModel(val isLoading: Boolean, val isEmpty: Boolean, val isTake: Boolean, val isSelectFiles: Boolean, val isSelectFilesMove: Boolean, val isShowDirectoryOperationDialogTop: Boolean, val isShowDirectoryAddDialog: Boolean, val isShowFold: Boolean, val isShowCreateFolderDialog: Boolean, val currentSearchKey: String, val directoryItems: List<*>, val errorType: ScreenErrorType, val isPlay: Boolean, val selectDirectoryItems: List<*>, val operationList: List<*>, val operationAddList: List<*>, val systemFileSelectType: SystemFileSelectType, val sortType: String, val directoryFolderItems: List<*>, val directoryFolderStack: List<*>, val selectFolder: String, val createFolderDialogInitValue: String, val selectDirectoryFilesItems: List<*>, val businessConfigCategoryType: BusinessConfigCategoryType, val subscriptionDialogItem: SubscriptionDialogItem, val footerLinks: List<*>, val backendProductList: List<*>, val plans: List<*>, val selectSort: Int, val isShowTalk: Boolean, val showDialogList: List<*>, val isShowRenameFileDialog: Boolean, val renameFileDialogInitValue: String, val isShowDeleteFileDialog: Boolean, val mainDirectoryListType: MainDirectoryListType, val isShowFileSave: Boolean, val firstVisibleItemIndex: Int, val channelInfo: ChannelListViewItem?, val isSaveAndExtract: Boolean, val isShowShareReportDialog: Boolean, val isShareReportDialogSubmitEnable: Boolean, val shareReportReasonList: List<*>) {

    /**
     * Each field is folded in as 31 * result + its hash, in constructor order. Fields that never
     * change add the same constant to every instance, so equal models still hash equally. Keep
     * this order in step with toString.
     */
    override fun hashCode(): Int {
        var result = isLoading.hashCode()
        // A false Boolean hashes to 1237 and true to 1231. For isLoading = true this gives 1231 *
        // 31 + 1237 = 39398.
        result = 31 * result + false.hashCode() // isLoadingMore
        result = 31 * result + isEmpty.hashCode()
        result = 31 * result + false.hashCode() // isEyeHidden
        result = 31 * result + isTake.hashCode()
        result = 31 * result + isSelectFiles.hashCode()
        result = 31 * result + isSelectFilesMove.hashCode()
        result = 31 * result + isShowDirectoryOperationDialogTop.hashCode()
        result = 31 * result + isShowDirectoryAddDialog.hashCode()
        result = 31 * result + isShowFold.hashCode()
        result = 31 * result + isShowCreateFolderDialog.hashCode()
        // An Int hashes to its own value, so the fixed pageIndex 1 and pageSize 10 are added as
        // they are.
        result = 31 * result + 1 // pageIndex
        result = 31 * result + 10 // pageSize
        result = 31 * result + currentSearchKey.hashCode()
        // By the List contract, a list's hash depends on its elements and their order. Changing
        // the contents of any list here therefore changes the model's hash.
        result = 31 * result + directoryItems.hashCode()
        result = 31 * result + errorType.hashCode()
        result = 31 * result + isPlay.hashCode()
        result = 31 * result + selectDirectoryItems.hashCode()
        result = 31 * result + operationList.hashCode()
        result = 31 * result + operationAddList.hashCode()
        result = 31 * result + systemFileSelectType.hashCode()
        result = 31 * result + sortType.hashCode()
        result = 31 * result + directoryFolderItems.hashCode()
        result = 31 * result + directoryFolderStack.hashCode()
        result = 31 * result + selectFolder.hashCode()
        result = 31 * result + createFolderDialogInitValue.hashCode()
        result = 31 * result + selectDirectoryFilesItems.hashCode()
        result = 31 * result + businessConfigCategoryType.hashCode()
        result = 31 * result + subscriptionDialogItem.hashCode()
        result = 31 * result + false.hashCode() // isShowWatchVideoDialog
        result = 31 * result + false.hashCode() // isShowSubscriptionDialog
        result = 31 * result + footerLinks.hashCode()
        result = 31 * result + backendProductList.hashCode()
        result = 31 * result + plans.hashCode()
        result = 31 * result + false.hashCode() // isOperationLoading
        // 0 matches toString's "order=null", because null contributes 0.
        result = 31 * result + 0 // order
        result = 31 * result + false.hashCode() // isShowShareEnjoyDialog
        // selectSort is an Int, so it is added directly; firstVisibleItemIndex is treated the same
        // way below.
        result = 31 * result + selectSort
        result = 31 * result + isShowTalk.hashCode()
        result = 31 * result + showDialogList.hashCode()
        result = 31 * result + isShowRenameFileDialog.hashCode()
        result = 31 * result + renameFileDialogInitValue.hashCode()
        result = 31 * result + isShowDeleteFileDialog.hashCode()
        result = 31 * result + mainDirectoryListType.hashCode()
        result = 31 * result + isShowFileSave.hashCode()
        result = 31 * result + firstVisibleItemIndex
        // A null channelInfo contributes 0, the same as for order and currentDirectoryStack.
        result = 31 * result + (channelInfo?.hashCode() ?: 0)
        result = 31 * result + false.hashCode() // isFromShare
        result = 31 * result + 0 // currentDirectoryStack
        result = 31 * result + isSaveAndExtract.hashCode()
        result = 31 * result + isShowShareReportDialog.hashCode()
        result = 31 * result + isShareReportDialogSubmitEnable.hashCode()
        result = 31 * result + shareReportReasonList.hashCode()
        // Int overflow wraps around silently. Only agreement between equal models matters, not the
        // size of the result.
        return result
    }

    /**
     * Fixed fields are printed as literals in the same positions they take in hashCode. A new
     * field has to be added to both in the same place.
     */
    override fun toString(): String =
        "DetailChannelModel(isLoading=$isLoading, isLoadingMore=false, isEmpty=$isEmpty, isEyeHidden=false, isTake=$isTake, " +
            "isSelectFiles=$isSelectFiles, isSelectFilesMove=$isSelectFilesMove, " +
            "isShowDirectoryOperationDialogTop=$isShowDirectoryOperationDialogTop, isShowDirectoryAddDialog=$isShowDirectoryAddDialog, " +
            "isShowFold=$isShowFold, isShowCreateFolderDialog=$isShowCreateFolderDialog, pageIndex=1, pageSize=10, " +
            "currentSearchKey=$currentSearchKey, directoryItems=$directoryItems, errorType=$errorType, isPlay=$isPlay, " +
            "selectDirectoryItems=$selectDirectoryItems, operationList=$operationList, operationAddList=$operationAddList, " +
            "systemFileSelectType=$systemFileSelectType, sortType=$sortType, directoryFolderItems=$directoryFolderItems, " +
            "directoryFolderStack=$directoryFolderStack, selectFolder=$selectFolder, " +
            "createFolderDialogInitValue=$createFolderDialogInitValue, selectDirectoryFilesItems=$selectDirectoryFilesItems, " +
            "businessConfigCategoryType=$businessConfigCategoryType, subscriptionDialogItem=$subscriptionDialogItem, " +
            "isShowWatchVideoDialog=false, isShowSubscriptionDialog=false, footerLinks=$footerLinks, " +
            "backendProductList=$backendProductList, plans=$plans, isOperationLoading=false, order=null, " +
            "isShowShareEnjoyDialog=false, selectSort=$selectSort, isShowTalk=$isShowTalk, showDialogList=$showDialogList, " +
            "isShowRenameFileDialog=$isShowRenameFileDialog, renameFileDialogInitValue=$renameFileDialogInitValue, " +
            "isShowDeleteFileDialog=$isShowDeleteFileDialog, mainDirectoryListType=$mainDirectoryListType, " +
            "isShowFileSave=$isShowFileSave, firstVisibleItemIndex=$firstVisibleItemIndex, channelInfo=$channelInfo, " +
            "isFromShare=false, currentDirectoryStack=null, isSaveAndExtract=$isSaveAndExtract, " +
            "isShowShareReportDialog=$isShowShareReportDialog, " +
            "isShareReportDialogSubmitEnable=$isShareReportDialogSubmitEnable, " +
            "shareReportReasonList=$shareReportReasonList)"
}
