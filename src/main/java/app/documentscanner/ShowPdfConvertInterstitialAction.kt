package app.documentscanner

import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import kotlinx.coroutines.CoroutineScope

class ShowPdfConvertInterstitialAction(
    private val activity: DocumentScannerActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Shows the interstitial that the activity's ad manager has loaded, such as the
        // PDF_CONVERT_COMPLETE one that checkAndShowAd preloads.
        activity.adManager.show(activity) {}
    }
}
