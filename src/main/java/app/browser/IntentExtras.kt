package app.browser

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.RequiresApi
import com.cloud.sophon.android.android.models.intent.BrowserSearchIntentItem
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem

/**
 * The typed Parcelable extra reads of Android 13 and later, each under the key that its senders
 * use; each gives null when the extra is missing or of another type.
 */
@RequiresApi(33)
object IntentExtras {
    fun getBrowserSearchItem(intent: Intent): BrowserSearchIntentItem? =
        intent.getParcelableExtra("extra_browser_search_intent_item", BrowserSearchIntentItem::class.java)

    fun getDocumentScannerItem(intent: Intent): DocumentScannerIntentItem? =
        intent.getParcelableExtra("extra_document_scanner_intent_item", DocumentScannerIntentItem::class.java)

    /** A result's "data" extra (the browser page's BrowserWebIntentItem). */
    fun getDataExtra(intent: Intent): Parcelable? =
        intent.getParcelableExtra("data", Parcelable::class.java)
}
