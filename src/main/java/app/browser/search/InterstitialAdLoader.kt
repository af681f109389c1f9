/*
 * Decides whether an interstitial ad may show by fetching ad items on the IO dispatcher and
 * setting isAdShow from them. A failure is logged and posted to the view model and leaves isAdShow
 * unchanged.
 */
package app.browser.search

import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import app.ads.load.adItemsQuery
import app.lifecycle2.logTagFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InterstitialAdLoader(private val viewModel: BrowserSearchViewModel) {

    suspend fun load(scope: CoroutineScope) {
        try {
            val ads = withContext(Dispatchers.IO) { adItemsQuery() }

            // Only the first item that is both enabled and in the interstitial scene counts, and
            // no match gives isAdShow false.
            val interstitialAd = ads.firstOrNull {
                it.enabled && it.scene == BusinessConfigAdsType.INTERSTITIAL.type
            }
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isAdShow = interstitialAd != null && interstitialAd.enabled
            )
        } catch (e: Exception) {
            scope.logTagFor()
            viewModel.postError(e.message.toString(), e)
        }
    }
}
