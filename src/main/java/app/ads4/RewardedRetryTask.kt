/*
 * Performs one delayed rewarded-ad retry. After a one-second pause it clears isRetrying and
 * retries the ad at configIndex within the first scene key of adConfigs. It takes the AdMob path
 * when the type is admob in any letter case and AppLovin otherwise. If there is no scene or the
 * list is used up, it zeroes retryCount and calls loadNextAd.
 */
package app.ads4

import app.log.JsonLogger
import kotlinx.coroutines.delay

class RewardedRetryTask(
    private val owner: RewardedAdLoader
) {
    suspend fun run() {
        delay(1000L)

        owner.isRetrying = false

        val currentScene = owner.adConfigs.keys.firstOrNull()
        if (currentScene == null) {
            // 没有可用的激励视频广告场景
            owner.retryCount = 0
            owner.loadNextAd()
            return
        }
        
        // A null list counts as empty and falls through to the used-up branch.
        val adList = owner.adConfigs[currentScene] ?: emptyList()

        if (owner.configIndex < adList.size) {
            val ad = adList[owner.configIndex]

            JsonLogger.logVerbose("重试加载激励视频广告: 场景='$currentScene', 类型=${ad.adType}, ID=${ad.unitId}, 优先级=${ad.priority}")

            when (ad.adType.orEmpty().lowercase()) {
                "admob" -> owner.loadAdMob(ad.unitId.orEmpty())
                else -> owner.loadAppLovin(ad.unitId.orEmpty())
            }
        } else {
            JsonLogger.logVerbose("重试失败，场景 '$currentScene' 的所有激励视频广告都已尝试")
            owner.retryCount = 0
            owner.loadNextAd()
        }
    }
}
