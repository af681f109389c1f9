package app.documentscanner

import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition
import kotlinx.coroutines.CoroutineScope

class ShowPdfConvertInterstitialAction(
    private val activity: DocumentScannerActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Shows the interstitial for the PDF_CONVERT_COMPLETE position through the activity's ad
        // manager.
        activity.adManager.preload(InterstitialPosition.PDF_CONVERT_COMPLETE)
    }
}
