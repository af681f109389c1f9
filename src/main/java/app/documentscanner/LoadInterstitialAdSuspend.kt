/*
 * Reads ad items on the IO dispatcher, keeps only enabled interstitial ones, and sets the state's
 * isAdShow flag from the first match. Any exception is logged with the given scope and passed to
 * handleError.
 */
package app.documentscanner

import app.ads.load.adItemsQuery
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DocumentScannerViewModel.loadInterstitialAdSuspend(scope:CoroutineScope) {
    try {
        val database = withContext(Dispatchers.IO) {
            adItemsQuery()
        }.filter {
            it.enabled && it.scene==BusinessConfigAdsType.INTERSTITIAL.type
        }
        // With no matching item firstOrNull is null, so isAdShow becomes false.
        val firstOrNull = database.firstOrNull()
        state.value = state.value.copy(
            isAdShow = firstOrNull?.enabled?:false
        )
    } catch (e: Exception) {
        ServiceUtils.logTag(scope)
        handleError(e.message.toString(),e)
    }
}
