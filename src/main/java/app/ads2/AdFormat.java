/*
 * Enumerates three ad formats: interstitial, rewarded and banner.
 */
package app.ads2;

public enum AdFormat
{
    INTERSTITIAL,
    REWARDED,
    BANNER
}
