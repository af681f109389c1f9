/*
 * Relays AppLovin MAX native ad callbacks into the shared state of a NativeAdHolder. A successful
 * load swaps in the new ad and view and publishes them. A failure schedules another loadAd until
 * maxAttempts is reached, and expiry starts a fresh load.
 */
package app.ads4

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import app.log.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdEventListener(private val loader: NativeAdHolder) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // 每次加载成功都使用已渲染的视图
        loader.ad?.let { loader.adLoader.destroy(it) }
        loader.ad = ad
        // If the SDK delivers no rendered view, the holder builds one.
        val newAdView = nativeAdView ?: loader.createAdView()
        // 在创建新的NativeAdView之后，重置重试计数器
        loader.retryCount = 0
        loader.nativeAdView = newAdView
        loader.adViewState.value = newAdView
        loader.hasAdState.value = true
        loader.isLoading.value = false
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        AdLogger.d("原生广告加载失败: ${error.message}")
        // retryCount returns to 0 on every success. With maxAttempts 3, a failing unit gets the
        // first load plus up to three reloads.
        if (loader.retryCount < loader.maxAttempts) {
            loader.retryCount += 1
            loader.isLoading.value = false
            // The reload is posted to a main-thread coroutine instead of running inside the
            // failure callback.
            CoroutineScope(Dispatchers.Main).launch {
                loader.loadAd()
            }
        } else {
            // Once retries are spent, hasAdState stays true if an earlier view still exists.
            loader.hasAdState.value = loader.nativeAdView != null
            loader.isLoading.value = false
        }
    }

    override fun onNativeAdExpired(nativeAd: MaxAd) {
        // An earlier view is still reported as available while the replacement loads.
        loader.hasAdState.value = loader.nativeAdView != null
        loader.loadAd()
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        // do nothing
    }
}
