// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which is not served here:
// a loaded ad (never made, as no ad fills).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();
}
