// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which is not served here:
// the reward that a rewarded ad grants.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
