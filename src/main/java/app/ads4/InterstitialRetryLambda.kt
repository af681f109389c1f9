/*
 * Runs one retry of an interstitial load for a position after a 500 ms delay. It picks the ad
 * network from the owner's config list at the current adIndex, or falls back to the next ad once
 * the list is used up.
 */
package app.ads4

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import com.cloud.sophon.android.models.enums.InterstitialPosition
import kotlinx.coroutines.delay

class InterstitialRetryLambda(
    val owner: InterstitialAdLoadManager,
    val position: InterstitialPosition
) {
    suspend operator fun invoke() {
        delay(500)
        owner.retrying = false
        val positionConfigs = owner.positionConfigs // 使用局部变量保存

        val configs = positionConfigs[position.positionName] ?: emptyList()
        if (owner.adIndex < configs.size) {
            val adItem = configs[owner.adIndex]
            ServiceUtils.trace(LogTags)
            JsonLogger.logVerbose("重试加载插屏广告: 位置=${position.positionName}, 类型=${adItem.adType}, ID=${adItem.unitId}")
            // The type match ignores case. Only "admob" selects AdMob; any other or null type goes
            // to AppLovin, and a null unit ID is passed as an empty string.
            when ((adItem.adType ?: "").lowercase()) {
                "admob" -> {
                    owner.loadAdMob(adItem.unitId ?: "")
                }
                else -> {
                    owner.loadAppLovin(adItem.unitId ?: "")
                }
            }
        } else {
            // For example, with two configs and adIndex 2, every entry has been tried. retryCount
            // is reset before moving on.
            ServiceUtils.trace(LogTags)
            JsonLogger.logVerbose("重试失败，位置 ${position.positionName} 的所有插屏广告都已尝试")
            owner.retryCount = 0
            owner.tryNextAd(position) // 回退到下一个广告
        }
    }
}
