package app.ixlaria

import app.download.ShareRepository
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import kotlinx.coroutines.awaitCancellation

/* The models and repositories under the names and forms that this package's files use. */

/** The preview of [files] opened at [initialPage]. */
fun PreviewListIntentItem(initialPage: Int, fileExtensionType: FileExtensionType, files: List<PreviewListItem>) =
    com.cloud.sophon.android.android.models.intent.PreviewListIntentItem(
        initIndex = initialPage,
        fileExtensionType = fileExtensionType,
        previewList = files
    )

/** The share whose items are saved into the user's drive (RentaFenListActivity's "save to"). */
fun DirectoryIntentItem(shareId: String, isSaveToUsAFile: Boolean, isSaveAndExtract: Boolean, shareUserId: String) =
    com.cloud.sophon.android.android.models.intent.DirectoryIntentItem(
        stackId = null,
        fileName = "",
        directoryPath = "",
        directoryId = "",
        isFromShare = isSaveToUsAFile,
        shareId = shareId,
        isSaveAndExtract = isSaveAndExtract,
        shareUserId = shareUserId
    )

val ShareRepository.instance: ShareRepository get() = this

/** Any code that is not SUCCESS counts as a failure. */
val ResponseCode.Companion.FAIL: ResponseCode get() = ResponseCode.UNKNOWN_ERROR

val IxlaRiaListModel.showPromote: Boolean get() = showPromoteH5
val IxlaRiaListModel.isExpert: Boolean get() = isPromoteExpert
val IxlaRiaListModel.listType: MainDirectoryListType get() = mainDirectoryListType
val IxlaRiaListModel.directoryListType: MainDirectoryListType get() = mainDirectoryListType
val IxlaRiaListModel.showReportDialog: Boolean get() = isShowShareReportDialog
val IxlaRiaListModel.reportReasons: List<ReportReasonItem> get() = shareReportReasonList
val IxlaRiaListModel.reportSubmitEnabled: Boolean get() = isShareReportDialogSubmitEnable
val IxlaRiaListModel.loading: Boolean get() = isLoading
val IxlaRiaListModel.avatarType: LocalAvatarType get() = localAvatarType
val IxlaRiaListModel.selectShareId: String get() = shareId

/*
 * The view model's navigation events, toasts and picked files: DirectoryOperationActivity collects
 * them from onCreate for the activity's whole life, so these collectors only hold their place in
 * the lifecycle until it stops.
 */

suspend fun audioProgressBarScopeUpdate(activity: IxlaRiaListActivity): Nothing = awaitCancellation()

suspend fun analyticsBackend(activity: IxlaRiaListActivity): Nothing = awaitCancellation()

suspend fun downloadTask2(activity: IxlaRiaListActivity): Nothing = awaitCancellation()

/** The view model's share events, carried out by ShareEventHandler. */
suspend fun IxlaRiaListActivity.collectViewModelState(viewModel: ReceiveShareViewModel) {
    viewModel.eventFlow.collect { ShareEventHandler(this).handle(it) }
}

/** The report entries of [items], in the static form that the report job calls. */
fun DirectoryListViewItem.Companion.toGalteFenReportRequestItemDtoList(items: List<DirectoryListViewItem>) =
    items.toGalteFenReportRequestItemDtoList()

/** The share's remaining validity, in seconds. */
val IxlaRiaListModel.validSeconds: Long get() = expireTime

/* The screen's actions under the names that IxlaRiaListScreen uses. */

fun ReceiveShareViewModel.onFileListSelectionChange(item: DirectoryListViewItem, selected: Boolean) =
    handleIntent(IxlaRiaListIntent.OnItemSelectedChange(item, selected))

fun ReceiveShareViewModel.downloadOrOpenFile(item: DirectoryListViewItem) =
    handleIntent(IxlaRiaListIntent.OnDirectoryItemClick(item))

/** Opens the report dialog (as the report button of ShareReportActionLambda 1 does). */
fun ReceiveShareViewModel.onReportClick() = ShareReportActionLambda(this, 1).invoke()

/** The view model under the name that the ad check and the content class use. */
typealias IxlaRiaViewModel = ReceiveShareViewModel

/** The share events under the name that EmitStateEffect uses. */
val ReceiveShareViewModel.mutableEvents get() = eventFlow

/** Whether the screen closes through the interstitial ad (FinishSelfActivity). */
val IxlaRiaListModel.isCompleted: Boolean get() = isAdShow

/** A failed step: logged, and its message shown. */
fun ReceiveShareViewModel.postError(message: String, cause: Throwable) = postError(message, cause)

/*
 * The view model's messages: DirectoryOperationActivity collects them (toastFlow) from onCreate for
 * the activity's whole life, so this collector only holds its place in the lifecycle until it stops.
 */
suspend fun IxlaRiaListActivity.collectStateFlow(viewModel: ReceiveShareViewModel): Nothing = awaitCancellation()
