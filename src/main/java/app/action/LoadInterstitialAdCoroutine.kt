/*
 * Decides whether the submit button is shown from ad configuration. The ad items query runs on the
 * IO dispatcher, and the first enabled item whose scene matches the interstitial type sets the
 * flag.
 */
package app.action

import app.ads.load.adItemsQuery
import app.log.logTagFor
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadInterstitialAdCoroutine(scope: CoroutineScope, viewModel: DirectoryCompressListViewModel) {
    try {
        val ads = withContext(Dispatchers.IO) { adItemsQuery() }
        val interstitial = ads.find { it.enabled && it.scene == BusinessConfigAdsType.INTERSTITIAL.type }
        // With no matching item, the button is hidden.
        if (interstitial == null) {
            viewModel._state.value = viewModel._state.value.copy(isShowSubmitButton = false)
            return
        }
        viewModel._state.value = viewModel._state.value.copy(isShowSubmitButton = interstitial.enabled)
    } catch (e: Exception) {
        // Cancellation is rethrown; other failures are posted to the view model and leave state
        // unchanged.
        if (e is CancellationException) throw e
        logTagFor(scope)
            viewModel.postError(e.message.toString(), e)
    }
}
