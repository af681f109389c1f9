package app.log

/** The app's log tags, and a logger under the default one. */
object LogTags : Logger("Sophon") {
    const val DEFAULT = "Sophon"
    const val TAG = "Sophon"
    const val ACCOUNT = "Account"
    const val ADS = "Ads"
    const val OPEN_AD = "OpenAd"
    const val REWARDED_AD = "RewardedAd"
    const val WATCH_AD = "WatchAd"
    const val defaultTag = DEFAULT
    const val loadNextAd = "LoadNextAd"

    @JvmField
    val instance: LogTags = this

    val logTag: Logger get() = this

    fun logTag(): Logger = this
}
