/*
 * Waits the view model's retry delay, then re-requests the ad at its current index as a non-shown
 * load; once the index reaches the config count, it zeroes the retry count and hands over to
 * tryNextAd.
 */
package ads.reward

import app.log.JsonLogger
import app.log.LogTags
import kotlinx.coroutines.delay

class RetryAdLoader(private val viewModel: RewardAdViewModel) {
    suspend fun load() {
        delay(viewModel.retryDelay)
        viewModel.isRetrying = false

        val configs = viewModel.adConfigs
        if (viewModel.adIndex < configs.size) {
            val adConfig = configs[viewModel.adIndex]
            JsonLogger.logVerbose("重试加载广告: ${adConfig.adType} - ${adConfig.adId}")

            // isAdmob compares the type ignoring case, so "AdMob" counts as admob.
            viewModel.eventFlow.emit(
                LoadAdRequest(
                    adType = adConfig.adType,
                    adId = adConfig.adId,
                    isAdShow = false,
                    isAdmob = (adConfig.adType.lowercase() == "admob")
                )
            )
        } else {
            // Every configured ad has been tried; reset and move on.
            LogTags.error("重试失败，所有广告都已尝试")
            viewModel.retryCount = 0
            viewModel.tryNextAd()
        }
    }
}
