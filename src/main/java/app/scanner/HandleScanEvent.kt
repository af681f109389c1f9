/*
 * Dispatches each DocumentRecognizedEvent to an action on the activity: starting the ML Kit
 * scanner, closing the screen, enqueuing an upload and opening the transfer manager, sharing text
 * through a chooser, or copying it to the clipboard. Starting the scanner only obtains an
 * IntentSender here. The scan result comes back through activity.scannerLauncher, and a failure to
 * obtain the intent goes to DocumentScanCallback.onFailure.
 */
package app.scanner

import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import app.ads4.ActivityStack3
import analytics.AnalyticsTracker
import clipboard.ClipboardHelper
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import app.network.recovery.TransferViewModel
import app.session.AppContextHolder

class HandleScanEvent(
    private val activity: DocumentRecognizedActivity
) {

    suspend operator fun invoke(event: DocumentRecognizedEvent) {
        when (event) {
            ScanStartEvent -> {
                val builder = GmsDocumentScannerOptions.Builder()
                // 101: JPEG page images
                builder.setResultFormats(101)
                val options = builder.build()
                // The scanner intent is fetched asynchronously, so nothing is launched until this
                // task succeeds.
                GmsDocumentScanning.getClient(options)
                    .getStartScanIntent(activity)
                    .addOnSuccessListener { intentSender ->
                        activity.scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    }
                    .addOnFailureListener(DocumentScanCallback(activity))
            }

            ScanStopEvent -> {
                activity.finish()
            }

            is AddTaskToUploadList -> {
                // enqueue the upload and then
                // open the transfer manager
                addToUploadList(event.item)
                // The transfer manager is started from this activity's context before any finish
                // call runs.
                Intent(
                    activity,
                    TransferManagerActivity::class.java
                ).run {
                    putExtra(
                        "extra_login_intent_item",
                        TransferIntentItem(TransferPageType.UPLOAD)
                    )
                    activity.startActivity(this)
                }

                // The analytics event is sent after the transfer manager has been started, with an
                // empty content value.
                AnalyticsTracker.logEvent(
                    "open_transfrt_button_page",
                    mapOf("content" to "")
                )

                // This screen closes after starting the transfer manager, then the rest of
                // ActivityStack3.
                activity.finish()
                ActivityStack3.finishAll()
            }

            is NotifyShareText -> {
                val textToShare = event.value
                // Blank text opens no chooser and gives the user no feedback.
                if (textToShare.isNotBlank()) {
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, textToShare)
                    }
                    activity.startActivity(Intent.createChooser(shareIntent, "Share text via"))
                }
            }

            is NotifyCopyText -> {
                ClipboardHelper.copyText(activity, event.value, true)
            }
        }
    }


    /**
     * Nothing is enqueued while activity.serviceBinder is null. Otherwise the login flag picks
     * between the activity-bound enqueue and the app-level one.
     */
    private fun addToUploadList(item: AddTaskToUploadItem) {
        activity.serviceBinder?.let { binder ->
            if (AppContextHolder.isLoggedIn) {
                TransferViewModel.enqueueUpload(activity, item)
            } else {
                TransferViewModel.enqueueUploadFromApp(item)
            }
        }
    }

}
