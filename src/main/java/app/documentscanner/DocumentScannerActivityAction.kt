/*
 * Calls the activity's checkAndShowAd when invoked; the scope argument is unused, so the call runs
 * in the caller's coroutine.
 */
package app.documentscanner

import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import kotlinx.coroutines.CoroutineScope

class DocumentScannerActivityAction(
    private val activity: DocumentScannerActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.checkAndShowAd()
    }
}
