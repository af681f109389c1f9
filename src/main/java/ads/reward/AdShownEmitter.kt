package ads.reward

class AdShownEmitter(private val viewModel: RewardAdViewModel, private val adConfig: AdConfig) {
    suspend fun emit() {
        // Same as AdReadyEmitter's request except that isAdmober is false.
        viewModel.events.emit(
            LoadAdRequest(
                adType = adConfig.adType,
                adId = adConfig.adId,
                isAdReady = true,
                isAdmober = false
            )
        )
    }
}
