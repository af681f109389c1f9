/*
 * Emits a fixed AdMob load request with an empty ad id.
 */
package ads.reward

class AdmobLoadEmitter(private val viewModel: RewardAdViewModel) {
    suspend fun emit() {
        viewModel.eventFlow.emit(LoadAdRequest(adType = "admob", adId = "", isAdShow = true, isAdmob = true))
    }
}
