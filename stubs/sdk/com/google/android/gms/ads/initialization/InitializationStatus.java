// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served here:
// the state of each mediation adapter (none here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
