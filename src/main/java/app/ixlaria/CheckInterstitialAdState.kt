/*
 * Reads the ad items on the IO dispatcher and picks the first enabled item whose scene matches the
 * interstitial type. It then copies the result into the view model's isAdShow flag. Any exception
 * is passed to postError instead.
 */
package app.ixlaria

import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.results.AdItemDatabase
import app.ads.load.adItemsQuery
import app.coroutines.ensureScopeActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查找已启用的插页广告配置，并把结果写入界面状态。
 */
class CheckInterstitialAdState(
    val viewModel: IxlaRiaViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val adItems = withContext(Dispatchers.IO) { adItemsQuery() }
            val interstitialAd = adItems.firstOrNull {
                it.enabled && it.scene == BusinessConfigAdsType.INTERSTITIAL.type
            }
            // With no match the flag becomes false. A match is already enabled, so it always gives
            // true.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isAdShow = interstitialAd?.enabled ?: false
            )
        } catch (cause: Exception) {
            ensureScopeActive(scope)
            viewModel.postError(
                message = cause.message.toString(),
                cause = cause
            )
        }
    }
}
