// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which is not served here:
// the one answer that every load gets: no fill (MAX's code 204), told on the main thread as the SDK does.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill implements MaxError {
    public static final int NO_FILL = 204;

    private NoFill() {
    }

    @Override
    public int getCode() {
        return NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No Fill";
    }

    public static void tell(MaxAdListener listener, String adUnitId) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, new NoFill()));
    }
}
