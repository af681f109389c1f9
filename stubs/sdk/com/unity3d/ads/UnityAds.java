// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which is not served here: only the kinds of
// initialisation failure.
package com.unity3d.ads;

public final class UnityAds {
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR,
        INVALID_ARGUMENT,
        AD_BLOCKER_DETECTED
    }
}
