// Stand-in for the Vungle adapter of Google Mobile Ads mediation (com.google.ads.mediation:vungle), which is not
// served here: it holds the rewarded ad that its loader makes (a, b, c, d and f are the loader's accessors) and
// hands a failed load on to the load callback as an AdMob error.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.vungle.ads.AdConfig;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

public class VungleMediationAdapter implements RewardedAdListener {
    public static final String TAG = "VungleMediationAdapter";
    public static final String VUNGLE_SDK_ERROR_DOMAIN = "com.vungle.ads";

    private final AdConfig adConfig;
    private final MediationAdLoadCallback<?, ?> loadCallback;
    private final String userId;
    private RewardedAd rewardedAd;

    public VungleMediationAdapter(AdConfig adConfig, MediationAdLoadCallback<?, ?> loadCallback, String userId) {
        this.adConfig = adConfig;
        this.loadCallback = loadCallback;
        this.userId = userId;
    }

    public static AdError getAdError(VungleError error) {
        return new AdError(error.getCode(), error.getErrorMessage(), VUNGLE_SDK_ERROR_DOMAIN);
    }

    public static AdConfig a(VungleMediationAdapter adapter) {
        return adapter.adConfig;
    }

    public static MediationAdLoadCallback<?, ?> b(VungleMediationAdapter adapter) {
        return adapter.loadCallback;
    }

    public static RewardedAd c(VungleMediationAdapter adapter) {
        return adapter.rewardedAd;
    }

    public static String d(VungleMediationAdapter adapter) {
        return adapter.userId;
    }

    public static void f(VungleMediationAdapter adapter, RewardedAd ad) {
        adapter.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(RewardedAd ad, VungleError error) {
        loadCallback.onFailure(getAdError(error));
    }
}
