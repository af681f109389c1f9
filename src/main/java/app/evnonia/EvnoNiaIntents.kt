package app.evnonia

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import android.content.Context
import app.ads4.ActivityStack3
import app.network.recovery.TransferViewModel
import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity
import com.cloud.sophon.android.android.models.intent.AddTaskToDownloadItem
import kotlinx.coroutines.awaitCancellation
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.FileExtensionType

/** What EvnoNiaViewModel asks DocumentShareActivity to do; EvnoNiaEventHandler carries it out. */
abstract class ScreenIntent

/** Closes the share sheet. */
object IdleEvent : ScreenIntent()

/* The intents of EvnoNiaViewModel.onIntent that stood nowhere (RenameActionLambda's selectors). */

/** Opens the document's preview (selector 0, the View button). */
object RenameRequestAction : AppUtils()

/** Opens the document in the PDF editor (selector 2). */
object CancelRenameAction : AppUtils()

/** Opens the document in the e-sign editor (selector 3). */
object WelmeLiaIntent : AppUtils()

/** Closes the sheet (selector 4, Done). */
object DismissRenameAction : AppUtils()

/** Saves the local copy to Downloads. */
typealias DownloadExportTask = SaveFileCoroutine

/** The screen's clicks: 0 the View button, 1 the name (rename), 6 Download, any other code the export method of that index. */
object EvnoNiaIntent {
    data class ClickIntent(val code: Int)
}

fun EvnoNiaViewModel.performIntent(intent: EvnoNiaIntent.ClickIntent) = onIntent(
    when (intent.code) {
        0 -> RenameRequestAction
        1 -> ClickRenameAction.INSTANCE
        6 -> PdfExportMethodClick(PdfExportMethod.DOWNLOAD)
        else -> PdfExportMethodClick(PdfExportMethod.entries[intent.code])
    }
)

fun EvnoNiaViewModel.onPdfExportMethodSelected(method: PdfExportMethod) = onIntent(PdfExportMethodClick(method))

/* The models under the names and forms that this package's files use. */

fun PreviewListItem.isLocalFileExists(): Boolean = isLocalFileExists

fun PreviewListItem.isFromShare(): Boolean = isFromShare

val PdfExportMethod.index: Int get() = ordinal

val PdfExportMethod.icon: Int get() = iconRes

val PdfExportMethod.title: String
    @Composable get() = stringResource(textRes)

/** The preview of [previewList] opened at [initIndex] for the PDF tool [pdfMenuType]. */
fun PreviewListIntentItem(
    initIndex: Int,
    fileExtensionType: FileExtensionType,
    previewList: List<PreviewListItem>,
    pdfMenuType: PDFMenuType
) = com.cloud.sophon.android.android.models.intent.PreviewListIntentItem(
    initIndex = initIndex,
    fileExtensionType = fileExtensionType,
    previewList = previewList,
    pdfOperationType = pdfMenuType
)

/* DocumentShareActivity's calls under the names and forms that this package's files use. */

/** Closes the document flow (the scanner's, sharing and preview pages). */
fun ActivityStack3.dismiss() = finishAll()

fun TransferViewModel.Companion.enqueueDownload(serviceBinder: Context, item: AddTaskToDownloadItem) =
    TransferViewModel.enqueueDownload(serviceBinder, item)

fun DocumentShareActivity.showButtonToast(toastText: String, buttonText: String, buttonAction: () -> Unit) =
    showButtonToast(toastText, buttonText, buttonAction)

/** The toast button's action, run on the activity. */
fun DeferredAction(activity: DocumentShareActivity, action: (DocumentShareActivity) -> Unit): () -> Unit =
    { action(activity) }

/*
 * The view model's navigation events, toasts and picked files: DirectoryOperationActivity collects
 * them from onCreate for the activity's whole life, so these collectors only hold their place in
 * the lifecycle until it stops.
 */

suspend fun DocumentShareActivity.collectFlowState(viewModel: EvnoNiaViewModel): Nothing = awaitCancellation()

suspend fun DocumentShareActivity.collectStateFlow(viewModel: EvnoNiaViewModel): Nothing = awaitCancellation()
