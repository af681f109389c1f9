// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served here:
// the state of one mediation adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();

    int getLatency();
}
