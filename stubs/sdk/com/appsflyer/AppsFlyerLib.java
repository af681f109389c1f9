// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which is not served here: there is no
// AppsFlyer id, and events are not sent anywhere (the listener hears that they were not).
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public String getAppsFlyerUID(Context context) {
        return null;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        if (listener != null) {
            listener.onError(AppsFlyerRequestListener.NOT_STARTED, "AppsFlyer is not available");
        }
    }
}
