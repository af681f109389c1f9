/*
 * Emits a shown, AdMob-flagged load request for the configured ad onto the view model's event
 * flow.
 */
package ads.reward

class AdReadyEmitter(private val viewModel: RewardAdViewModel, private val adConfig: AdConfig) {
    suspend fun emit() {
        viewModel.eventFlow.emit(
            LoadAdRequest(
                adType = adConfig.adType,
                adId = adConfig.adId,
                isAdShow = true,
                isAdmob = true
            )
        )
    }
}
