package app.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem

/**
 * Opens the document scanner screen on the pages (or the PDF) that the item names; the screen reads them from
 * "extra_document_scanner_intent_item".
 */
object DocumentScannerLauncher {

    fun start(context: Context, item: DocumentScannerIntentItem) {
        val intent = Intent(context, DocumentScannerActivity::class.java)
            .putExtra("extra_document_scanner_intent_item", item)
        // A context that is not an activity needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun launch(activity: Activity, item: DocumentScannerIntentItem) = start(activity, item)
}
