package app.callbacks

/**
 * Told how a rewarded-ad load chain of RewardedAdLoader ended: an ad is ready to show, or every config failed.
 */
interface RetryCallback {
    fun onReady()

    fun onLoadFailed()
}
