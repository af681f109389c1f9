// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which is not served here:
// the options of an ad request (none are set here).
package com.vungle.ads;

public class AdConfig {
}
