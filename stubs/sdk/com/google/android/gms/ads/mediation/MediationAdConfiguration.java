// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served here: what
// AdMob hands a mediation adapter with a request, of which only the watermark is read.
package com.google.android.gms.ads.mediation;

public class MediationAdConfiguration {
    private final String watermark;

    public MediationAdConfiguration(String watermark) {
        this.watermark = watermark;
    }

    public String getWatermark() {
        return watermark;
    }
}
