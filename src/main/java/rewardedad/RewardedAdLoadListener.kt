/*
 * Receives the result of the RewardedAd.load call started by RewardedAdManager.loadAd, writes it
 * back into the manager and passes it to the caller's callback. Both outcomes clear
 * manager.isLoading, so a later loadAd can start a new request. On failure, manager.ad is cleared.
 * On success, the ad is stored and gets a full-screen content callback before true is reported.
 */
package rewardedad

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadListener(
    private val manager: RewardedAdManager,
    private val callback: (Boolean) -> Unit,
    private val context: Context
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val errorMsg = """
                        广告加载失败:
                        Domain: ${loadAdError.domain}
                        Code: ${loadAdError.code}
                        Message: ${loadAdError.message}
                    """.trimIndent()
        Log.e("RewardedAdManager", errorMsg)
        manager.ad = null
        manager.isLoading = false
        callback(false)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.d("RewardedAdManager", "激励视频广告加载成功")
        manager.ad = rewardedAd
        manager.isLoading = false

        // 设置广告事件监听器
        rewardedAd?.fullScreenContentCallback = com.google.ads.mediation.d_2(4, manager, context)
        callback(true)
    }
}
