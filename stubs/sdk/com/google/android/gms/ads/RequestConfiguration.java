// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which is not served here:
// no child-directed setting is ever made, so it stays unspecified.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    public int getTagForChildDirectedTreatment() {
        return TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
    }
}
