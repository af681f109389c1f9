// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which is not served here:
// the events of a rewarded ad.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
