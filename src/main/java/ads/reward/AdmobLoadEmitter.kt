package ads.reward

class AdmobLoadEmitter(private val viewModel: RewardAdViewModel) {
    suspend fun emit() {
        // Fixed admob request that is already flagged ready; no unit id is passed.
        viewModel.events.emit(LoadAdRequest(adType = "admob", adId = "", isAdReady = true, isAdmober = true))
    }
}
