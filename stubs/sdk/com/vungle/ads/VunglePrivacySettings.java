// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which is not served here:
// the child-directed (COPPA) setting, kept.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean coppaStatus;

    public static void setCOPPAStatus(boolean status) {
        coppaStatus = status;
    }
}
