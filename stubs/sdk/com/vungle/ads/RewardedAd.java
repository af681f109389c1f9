// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which is not served here:
// a load always reports no fill (on the main thread).
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedAd {
    private RewardedAdListener adListener;
    private String userId;

    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
    }

    public RewardedAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(RewardedAdListener listener) {
        adListener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void load(String adMarkup) {
        RewardedAdListener listener = adListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdFailedToLoad(this, new VungleError(VungleError.NO_SERVE, "No ad available")));
    }
}
