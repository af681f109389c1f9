/*
 * Holds the channel detail page state as one immutable data class, so equals and copy are
 * generated over the constructor properties. hashCode and toString are written by hand so that
 * they also fold in fixed values for fields the class doesn't store. Those constants are the same
 * for every instance, so two models with equal stored fields still hash equally, and equals and
 * hashCode stay consistent. toString and hashCode walk the fields in the same order, with each
 * fixed value at the same position in both.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * Screen state of a channel's detail page.
 *
 * Some values never change from their defaults (isLoadingMore, isEyeHidden, pageIndex, pageSize,
 * isShowWatchVideoDialog, isShowSubscriptionDialog, isOperationLoading, order, isShowShareEnjoyDialog,
 * isFromShare, currentDirectoryStack); they still take part in [toString] and [hashCode].
 */
data class DetailChannelModel(
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val isTake: Boolean = false,
    val isSelectFiles: Boolean = false,
    val isSelectFilesMove: Boolean = false,
    val isShowDirectoryOperationDialogTop: Boolean = false,
    val isShowDirectoryAddDialog: Boolean = false,
    val isShowFold: Boolean = false,
    val isShowCreateFolderDialog: Boolean = false,
    val currentSearchKey: String = "",
    val directoryItems: List<DirectoryListViewItem> = emptyList(),
    val errorType: ScreenErrorType = ScreenErrorType.NONE,
    val isPlay: Boolean = false,
    val selectDirectoryItems: List<DirectoryListViewItem> = emptyList(),
    val operationList: List<DirectoryOperationItem> = emptyList(),
    val operationAddList: List<DirectoryAddItem> = emptyList(),
    val systemFileSelectType: SystemFileSelectType = SystemFileSelectType.SELECT_TO_UPLOAD,
    val sortType: String = "",
    val directoryFolderItems: List<DirectoryListViewItem> = emptyList(),
    val directoryFolderStack: List<DirectoryStackViewItem> = emptyList(),
    val selectFolder: String = "",
    val createFolderDialogInitValue: String = "",
    val selectDirectoryFilesItems: List<DirectoryListViewItem> = emptyList(),
    val businessConfigCategoryType: BusinessConfigCategoryType = BusinessConfigCategoryType.DEFAULT,
    val subscriptionDialogItem: SubscriptionDialogItem = SubscriptionDialogItem(),
    val footerLinks: List<*> = emptyList<Any>(),
    val backendProductList: List<*> = emptyList<Any>(),
    val plans: List<*> = emptyList<Any>(),
    val selectSort: Int = R.string.sort_by_time,
    val isShowTalk: Boolean = false,
    val showDialogList: List<DirectoryAddItem> = emptyList(),
    val isShowRenameFileDialog: Boolean = false,
    val renameFileDialogInitValue: String = "",
    val isShowDeleteFileDialog: Boolean = false,
    val mainDirectoryListType: MainDirectoryListType = MainDirectoryListType.LIST,
    val isShowFileSave: Boolean = false,
    val firstVisibleItemIndex: Int = 0,
    val channelInfo: ChannelListViewItem? = null,
    val isSaveAndExtract: Boolean = false,
    val isShowShareReportDialog: Boolean = false,
    val isShareReportDialogSubmitEnable: Boolean = false,
    val shareReportReasonList: List<ReportReasonItem> = emptyList(),
) {

    // Uses the usual fold with a multiplier of 31 over the fields in declaration order, with
    // constants placed where the fixed fields sit. Removing, adding or reordering a line changes
    // every hash value but never what equals decides.
    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With isLoading false the seed
        // is 1237, and the next line gives 31 * 1237 + 1237 = 39584.
        var result = isLoading.hashCode()
        // false.hashCode() always adds 1237, so this slot never varies between instances.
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
        // pageIndex and pageSize add the literal values 1 and 10.
        result = 31 * result + 1 // pageIndex
        result = 31 * result + 10 // pageSize
        result = 31 * result + currentSearchKey.hashCode()
        // Each list hashes element by element, so hashing a model walks every item in every list.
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
        // order and currentDirectoryStack print as null in toString and add 0 here, the usual hash
        // of null.
        result = 31 * result + 0 // order
        result = 31 * result + false.hashCode() // isShowShareEnjoyDialog
        // selectSort is a string resource id, so its Int value is added as is.
        result = 31 * result + selectSort
        result = 31 * result + isShowTalk.hashCode()
        result = 31 * result + showDialogList.hashCode()
        result = 31 * result + isShowRenameFileDialog.hashCode()
        result = 31 * result + renameFileDialogInitValue.hashCode()
        result = 31 * result + isShowDeleteFileDialog.hashCode()
        result = 31 * result + mainDirectoryListType.hashCode()
        result = 31 * result + isShowFileSave.hashCode()
        // Adds the index itself; for example, index 3 adds 3.
        result = 31 * result + firstVisibleItemIndex
        // channelInfo is the only nullable stored field; null adds 0.
        result = 31 * result + (channelInfo?.hashCode() ?: 0)
        result = 31 * result + false.hashCode() // isFromShare
        result = 31 * result + 0 // currentDirectoryStack
        result = 31 * result + isSaveAndExtract.hashCode()
        result = 31 * result + isShowShareReportDialog.hashCode()
        result = 31 * result + isShareReportDialogSubmitEnable.hashCode()
        result = 31 * result + shareReportReasonList.hashCode()
        // Overflow during the fold wraps around silently; only equal inputs giving equal results
        // matters.
        return result
    }

    // Prints every stored field together with the fixed ones as literal text (false, 1, 10, null).
    // List fields print all their elements, so the string grows with directoryItems and the other
    // lists.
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
