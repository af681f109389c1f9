package ads.reward

class AdShownEmitter(private val viewModel: RewardAdViewModel, private val adConfig: AdConfig) {
    suspend fun emit() {
        // Same as AdReadyEmitter's request except that isAdmob is false.
        viewModel.eventFlow.emit(
            LoadAdRequest(
                adType = adConfig.adType,
                adId = adConfig.adId,
                isAdShow = true,
                isAdmob = false
            )
        )
    }
}
