/*
 * Routes one asynchronous result to the directory screen, with the fixed kind choosing how the
 * value is read. Kind 0 reads the value as restored purchases: it logs each one and shows a toast
 * when none came back. Kind 1 reads it as product details: it logs each one, refreshes through
 * ServiceUtils and hands the list to the activity's view model. Every other kind reads it as a
 * document scanner result and opens the scanner screen with the page paths, or shows an error.
 */
package app.directory3

import android.content.Intent
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem
import json.JsonSerializer
import app.lifecycle2.ServiceUtils
import log.AppLogger
import log.DebugLogger

/**
 * The kind is fixed when the callback is built, so one instance always handles one type of result;
 * every kind except 0 and 1 takes the scanner branch.
 */
class DirectoryOperationCallback(
    private val activity: DirectoryOperationActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // restorePurchases
                // The caller must pass a List for this kind; the element type is not checked by
                // the cast.
                val list = value as List<Purchase>
                list.forEachIndexed { index, purchase ->
                    AppLogger.logDebug(
                        "GoogleBilling", JsonSerializer(1).toJson(purchase),
                        "GoogleBilling restorePurchases: $index"
                    )
                }
                // An empty restore is only reported here; a non-empty list is logged and nothing
                // more.
                if (list.isEmpty()) activity.showToastResource(R.string.subscription_restore_subscription_empty)
            }

            1 -> { // getGoogleBillingProduct
                val list = value as List<ProductDetails>
                list.forEachIndexed { index, details ->
                    AppLogger.logInfo(
                        "GoogleBilling", JsonSerializer(1).toJson(details),
                        "GoogleBilling Product: $index"
                    )
                }
                ServiceUtils.refresh(activity)
                DebugLogger.log("GoogleBillingProduct --> ${activity.viewModel}")
                // If the activity has no view model yet, the product list is dropped after logging
                // and refreshing.
                activity.viewModel?.handleIntent(UpdateGoogleBillingProductList(list))
            }

            else -> { // startDocumentScanner result
                DebugLogger.logValue("startDocumentScanner", value)
                // The scanner hands back the scanned page paths; a failed start hands back its
                // exception, whose message is shown.
                if (value !is List<*>) {
                    // An Exception with a message shows that message; any other non-list value, or
                    // an Exception whose message is null, shows the default error text.
                    activity.showToast((value as? Exception)?.message ?: activity.getString(R.string.error_default_message))
                } else {
                    // Elements that are not strings are dropped, so ["a.jpg", 3] becomes
                    // ["a.jpg"]; an empty list still opens the scanner screen, with no pages.
                    value.filterIsInstance<String>().let { scannedPaths ->
                        val item = DocumentScannerIntentItem(
                            imagePathList = scannedPaths,
                            fromType = DocumentScannerFromType.FROM_SCANNER
                        )
                        activity.startActivity(
                            Intent(
                                activity,
                                DocumentScannerActivity::class.java
                            ).apply {
                                // The item travels under this key, so the screen that receives it
                                // has to read the same key.
                                putExtra("extra_document_scanner_intent_item", item)
                            }
                        )
                        DebugLogger.logValue("handleDocumentScannerResult", item)
                    }
                }
            }
        }
    }
}
