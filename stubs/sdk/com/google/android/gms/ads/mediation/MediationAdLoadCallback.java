// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served here:
// how a mediation adapter reports the outcome of a load.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onFailure(AdError error);
}
