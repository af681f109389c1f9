package app.ads4

/**
 * What the screen that waits on InterstitialAdLoadManager hears of its interstitial. A screen that only goes on once
 * the ad is gone passes a lambda, its onAdDismissed; the other events are optional.
 */
fun interface SignUpUiState {
    fun onAdDismissed()

    fun onAdLoaded() {}

    fun onAdFailedToLoad() {}

    fun onAdShowed() {}

    fun onAdClicked() {}

    fun trigger() {}
}
