// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which is not served here:
// told the outcome of a rewarded load.
package com.vungle.ads;

public interface RewardedAdListener {
    void onAdFailedToLoad(RewardedAd ad, VungleError error);
}
