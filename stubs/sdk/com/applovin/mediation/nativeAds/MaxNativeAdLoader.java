// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which is not served here:
// a native load always reports no fill (on the main thread, as the SDK does).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * The view argument is ignored in this stub, while the AppLovin SDK renders the loaded native
     * ad into the view it is given.
     */
    public void loadAd(MaxNativeAdView view) {
        MaxNativeAdListener target = listener;
        if (target == null) return;
        com.applovin.mediation.NoFill.tell(new MaxAdListener() {
            public void onAdLoaded(MaxAd ad) {
            }

            public void onAdDisplayed(MaxAd ad) {
            }

            public void onAdHidden(MaxAd ad) {
            }

            public void onAdClicked(MaxAd ad) {
            }

            public void onAdLoadFailed(String unitId, MaxError error) {
                target.onNativeAdLoadFailed(unitId, error);
            }

            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        }, adUnitId);
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
    }
}
