// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which is not served here:
// the mediation framework that embeds the SDK.
package com.vungle.ads;

public enum VungleWrapperFramework {
    admob
}
