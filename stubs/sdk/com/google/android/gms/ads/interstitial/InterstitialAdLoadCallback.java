// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served here:
// told the outcome of an interstitial load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
