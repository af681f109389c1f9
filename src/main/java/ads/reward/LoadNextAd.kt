/*
 * Logs the ad at the view model's current adIndex, then emits a load request for it with the third
 * flag true.
 */
package ads.reward

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import java.util.Locale

class LoadNextAd(
    private val ads: List<AdConfig>,
    private val viewModel: RewardAdViewModel,
) {
    suspend operator fun invoke() {
        // adIndex must be within the list, or this throws before anything is logged or emitted.
        val nextAd = ads[viewModel.adIndex]
        ServiceUtils.logTagFor(LogTags.loadNextAd)
        JsonLogger.logVerbose("加载下一个广告: 类型=${nextAd.adType}, ID=${nextAd.adId}")
        val adType = nextAd.adType
        viewModel.eventFlow.emit(
            LoadAdRequest(adType, nextAd.adId, true, adType.lowercase(Locale.ROOT) == "admob")
        )
    }
}
