/*
 * Keeps at most one loaded rewarded ad, plus the loading flag that RewardedAdLoadListener clears
 * when a request finishes.
 */
package rewardedad

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdManager {
    var ad: RewardedAd? = null
    var isLoading: Boolean = false
    // 检查广告是否可用
    fun isAdAvailable(): Boolean {
        val available = ad != null
        Log.d("RewardedAdManager", "检查广告是否可用: $available")
        return available
    }
    fun loadAd(context: Context, callback: (Boolean) -> Unit) {
        // A call made while a load is running reports false at once, because ad is still null.
        // That caller gets no second callback, since the listener holds only the first callback.
        if (isLoading || isAdAvailable()) {
            Log.d("RewardedAdManager", "广告正在加载中或已经可用: isLoadingAd=$isLoading, isAdAvailable=${isAdAvailable()}")
            // 如果已经有了，直接返回已加载的结果
            callback(isAdAvailable())
            return
        }
        // Set before load starts, so calls made before the listener runs take the early-return
        // path.
        isLoading = true
        Log.d("RewardedAdManager", "开始加载激励视频广告")
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            "YOUR_AD_UNIT_ID", // 替换为实际的广告单元ID
            adRequest,
            RewardedAdLoadListener(this, callback, context)
        )
    }
}
