/*
 * Turns each DocumentScannerIntent event into work on the scanner activity given at construction.
 * Depending on the event, it opens another screen with the event's item as an intent extra, queues
 * an upload and jumps to the transfer page, starts a scan, or closes the activity. ScanEvent and
 * UiEvent are matched as single objects. The other three are matched by type so their item can be
 * read.
 */
package app.documentscanner

import android.content.Intent
import app.ads4.ActivityStack3
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import app.context.AppContextHolder
import app.network.recovery.TransferViewModel

class DocumentScannerEventHandler(
    private val activity: DocumentScannerActivity
) {

    suspend operator fun invoke(event: DocumentScannerIntent) {
        when (event) {
            is NavigateToDocumentRecognizedActivity -> {
                val intentItem = event.item
                val itt = Intent(activity, DocumentRecognizedActivity::class.java).apply {
                    // The item travels under this exact key string, so any reader of the extra
                    // must use the same key.
                    putExtra("extra_document_scanner_intent_item", intentItem)
                }
                activity.startActivity(itt)
            }
            is AddTaskToUploadList -> {
                val uploadItem = event.item
                // The enqueue call differs by upload mode, and in both modes it runs only when the
                // service binder is bound; an unbound binder is bound here first.
                activity.bindServiceIfNeeded()
                // With useContextUpload set, the upload is queued with the activity passed along.
                // Otherwise the app-level enqueue takes only the item.
                if (AppContextHolder.useContextUpload) {
                    if (activity.serviceBinder != null) {
                        TransferViewModel.enqueueUpload(activity, uploadItem)
                    }
                } else {
                    if (activity.serviceBinder != null) {
                        TransferViewModel.enqueueUploadFromApp(uploadItem)
                    }
                }
                // Navigation to the upload page happens only after the task was enqueued with a
                // bound binder.
                val itemT = TransferIntentItem(TransferPageType.UPLOAD)
                val itt = Intent(activity, TransferManagerActivity::class.java).apply {
                    putExtra("extra_login_intent_item", itemT)
                }
                activity.startActivity(itt)
                // Logged every time an upload event is handled, with an empty content value.
                AnalyticsTracker.logEvent("open_transfrt_button_page", mapOf("content" to ""))
                // The transfer page is started before this activity finishes and before
                // ActivityStack3.finishAll is called.
                activity.finish()
                ActivityStack3.finishAll()
            }
            // The result callback is built fresh for every scan with this activity.
            ScanEvent -> activity.scannerHelper.startScan(ScanResultCallback(activity))
            // This event does nothing but close the activity.
            UiEvent -> {
                activity.finish()
            }
            is NavigateToEditPDFActivity -> {
                val intentItem = event.item
                val intent = Intent(activity, EditPDFActivity::class.java).apply {
                    putExtra("extra_edit_pdf_intent_item", intentItem)
                }
                val launcher = activity.editPDFActivityLauncher
                // A registered launcher is used when present, so the edit screen's result comes
                // back through it. Without one, the screen is started plainly and no result is
                // delivered.
                if (launcher != null) {
                    launcher.launch(intent)
                } else {
                    activity.startActivity(intent)
                }
            }
        }
    }
}
