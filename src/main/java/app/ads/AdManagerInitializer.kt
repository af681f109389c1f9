/*
 * Waits five seconds, then checks on the IO dispatcher whether ads are globally enabled. Only when
 * the check returns true is the interstitial load manager initialized and the PAYMENT_EXIT
 * position preloaded. The rewarded loader is initialized whether or not the check passes. Any
 * exception is caught and passed to ErrorLogger, so callers of initialize never see it.
 */
package app.ads

import app.ads.load.globalAdEnabledQuery
import app.ads4.InterstitialAdLoadManager
import app.ads4.RewardedAdLoader
import app.log.ErrorLogger
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.models.enums.InterstitialPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.LogTag

/**
 * 广告管理器初始化器
 *
 * 负责初始化和管理插屏广告和激励广告
 *
 * @property application 应用程序实例
 */
class AdManagerInitializer(private val application: MyApplication) {
    /**
     * 初始化插屏广告管理器并预加载指定位置的广告
     *
     * 延迟5秒初始化
     */
    suspend fun initialize(scope: CoroutineScope) {
        try {
            delay(5000) // 延迟5秒初始化

            LogTag.logTagFor(scope)
            "开始初始化插屏广告管理器"

            // The query runs on IO through withContext, so the caller's dispatcher is not blocked.
            // If it throws, every later step is skipped, including rewarded setup.
            val adRepository: Boolean = withContext(Dispatchers.IO) {
                globalAdEnabledQuery()
            }

            if (adRepository) {
                // 初始化插屏广告管理器
                val interstitialAdsManager = InterstitialAdLoadManager.Companion.getInstance()
                interstitialAdsManager.init(application)
                // 预加载支付退出界面广告
                interstitialAdsManager.preload(InterstitialPosition.PAYMENT_EXIT)

            }
            // 初始化激励广告管理器
            val rewardedAdsManager =
                RewardedAdLoader.Companion.getInstance()
            // This sits outside the enabled check, so rewarded ads are initialized even when the
            // global query returns false.
            rewardedAdsManager.initialize(application)

            LogTag.logTagFor(scope)
            "插屏广告管理器初始化完成"
        } catch (e: Exception) {

            LogTag.logTagFor(scope)
            ErrorLogger.logError( "插屏广告管理器初始化失败", e)
        }
    }
}
