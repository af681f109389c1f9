/*
 * Single no-argument callback interface; implementers react inside onAdLoaded.
 */
package app.ads2;

public interface AdLoadedListener {
    void onAdLoaded();
}
