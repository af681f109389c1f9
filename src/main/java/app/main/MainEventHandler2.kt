/*
 * Maps each PdfUiEvent to one action on MainActivity: starting the login, PDF-selection or
 * user-guide activities, launching the document scanner, sending intents to the directory view
 * model, logging an analytics event, or showing a toast. handle() runs synchronously on the
 * caller's thread and keeps no state between calls. Apart from IgnoredEvent, which does nothing,
 * each branch works through the held activity reference.
 */
package app.main

import android.content.Intent
import analytics.AnalyticsTracker
import app.directory3.DirectoryOperationCallback
import app.directory3.OnSelectImageToCreatePdfClick
import app.directory3.UpdateSubscriptionDialogVisible
import pdf.ComingSoonEvent
import pdf.IgnoredEvent
import pdf.LoginRequiredEvent
import app.pdf.NavigateToSelectPDFActivity as NavigateToSelectPdf
import pdf.OpenFileSelectorEvent
import pdf.OpenUserGuideEvent
import app.transfer.PdfUiEvent
import pdf.ScanDocumentEvent
import pdf.ScanPdfSubscriptionEvent
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.selects.lorbera.LorbeRaActivity
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.LorbeRaIntentItem

class MainEventHandler2(private val activity: MainActivity) {

    fun handle(event: PdfUiEvent) {
        when (event) {
            is LoginRequiredEvent -> {
                activity.startActivity(Intent(activity, LoginSelectActivity::class.java))
            }
            is NavigateToSelectPdf -> {
                // The menu carried by the event is wrapped in a LorbeRaIntentItem and passed to
                // LorbeRaActivity under this key.
                val item = LorbeRaIntentItem(clickMenuType = event.menu)
                val intent = Intent(activity, LorbeRaActivity::class.java).apply {
                    putExtra("extra_pdf_select_intent_item", item)
                }
                activity.startActivity(intent)
            }
            IgnoredEvent -> {
                // 空事件，不执行任何操作
            }
            ScanDocumentEvent -> {
                // Scanning starts through the activity's scannerHelper, with a
                // DirectoryOperationCallback built from the activity.
                activity.scannerHelper.startScan(DirectoryOperationCallback(activity, 2))
            }
            OpenFileSelectorEvent -> {
                // The analytics event is logged before the directory view model receives the
                // select-image click intent.
                AnalyticsTracker.logEvent("open_system_file_selector", mapOf("content" to ""))
                activity.directoryViewModel().handleIntent(OnSelectImageToCreatePdfClick.INSTANCE)
            }
            ComingSoonEvent -> activity.showToastResource(R.string.coming_soon)
            // Opens the subscription dialog typed PDF_SCANNING through the directory view model,
            // unlike ScanDocumentEvent, which starts the scanner directly.
            ScanPdfSubscriptionEvent -> activity.directoryViewModel().handleIntent(
                UpdateSubscriptionDialogVisible(true, SubscriptionDialogType.PDF_SCANNING)
            )
            OpenUserGuideEvent -> activity.startActivity(Intent(activity, OldUserGuideActivity::class.java))
        }
    }
}
