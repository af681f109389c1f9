/*
 * Builds a load request from the configured ad's type and ID and emits it on the view model's
 * event flow. The third flag is always false here, unlike LoadNextAd.
 */
package ads.reward

import java.util.Locale

class EmitAdEvent(
    private val viewModel: RewardAdViewModel,
    private val adInfo: AdConfig,
) {
    suspend operator fun invoke() {
        val adType = adInfo.adType
        val adId = adInfo.adId
        // The last flag marks AdMob ads, compared case-insensitively
        val action = LoadAdRequest(adType, adId, false, adType.lowercase(Locale.ROOT) == "admob")
        viewModel.eventFlow.emit(action)
    }
}
