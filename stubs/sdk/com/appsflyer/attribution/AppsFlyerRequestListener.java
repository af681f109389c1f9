// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which is not served here: told whether a
// request reached AppsFlyer.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    int NOT_STARTED = 41;

    void onSuccess();

    void onError(int code, String message);
}
