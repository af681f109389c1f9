package app.documentscanner

import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity

/**
 * What billing.DocumentScanner hands back for a scan started on the scanner screen: the page paths, which
 * join the document, or the exception when the scanner could not be started, whose message is shown.
 */
class ScanResultCallback(
    private val activity: DocumentScannerActivity
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is List<*>) {
            AnalyticsTracker.logEvent("document_scanner_sueecss", mapOf("content" to ""))
            activity.viewModel.onIntent(UpdateFileListResult(result.filterIsInstance<String>()))
        } else {
            AnalyticsTracker.logEvent("document_scanner_fail", mapOf("content" to ""))
            DocumentScannerActivity.showToast(
                (result as? Exception)?.message ?: activity.getString(R.string.error_default_message)
            )
        }
    }
}
