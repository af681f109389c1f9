package app.ads4

import app.lifecycle2.ServiceUtils
import app.log.LogTags
import app.modifier.ModifierHelpers
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(val owner: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        ServiceUtils.logTagFor(LogTags.tag)
        ModifierHelpers.log("AdMob开屏广告独立加载失败: ", loadAdError.message)
        // The ad and loading flags are cleared before onLoadFailed runs, so it never sees a stale
        // ad or a load in flight. The failure is counted once, when the attempt ends.
        owner.admobAd = null
        owner.adShowing = false
        owner.admobLoading = false
        owner.onLoadFailed()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        ServiceUtils.logTagFor(LogTags.tag)
        "AdMob开屏广告独立加载成功"
        owner.admobAd = ad
        owner.adShowing = true
        owner.admobLoading = false
        owner.adPreloaded = true
        // A successful load ends the failure streak and lifts any load disable.
        owner.consecutiveFailures = 0
        owner.loadDisabled = false
        ServiceUtils.logTagFor(LogTags.tag)
        "记录广告加载成功，重置连续失败计数"
        ServiceUtils.logTagFor(LogTags.tag)
        "AdMob开屏广告已加载完成，isAdPreloaded设置为true，hasAdmobInstance设置为true"
        owner.callback?.onAdLoaded()
    }
}
