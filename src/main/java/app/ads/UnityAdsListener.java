/*
 * Receives the Unity Ads SDK initialization result: success writes a debug line under the UnityAds
 * tag, and failure passes only the SDK's message text to CodeHelpersKt.logError.
 */
package app.ads;

import android.util.Log;

import app.utils.CodeHelpersKt;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsListener implements IUnityAdsInitializationListener {
    @Override
    public final void onInitializationComplete() {
        Log.d("UnityAds", "Unity SDK 初始化成功");
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String str) {
        CodeHelpersKt.logError("Unity SDK 初始化失败: ", str, "UnityAds");
    }
}
