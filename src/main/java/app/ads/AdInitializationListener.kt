/*
 * Receives the MobileAds SDK completion callback and writes debug log lines. It logs a start line,
 * then one line per adapter with its initialization state name and latency, then a closing line.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * 广告SDK初始化监听器
 */
class AdInitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Log.d("MyApplication", "MobileAds SDK 初始化完成")

        val adapterStatusMap = initializationStatus.adapterStatusMap
        for (adapter in adapterStatusMap.keys) {
            // The status is read through safe calls, so an adapter key with no status logs null
            // for state and latency instead of throwing.
            val status = adapterStatusMap[adapter]
            Log.d("MyApplication", "适配器: $adapter, 状态: ${status?.initializationState?.name}, 延迟: ${status?.latency}"
            )
        }

        Log.d("MyApplication", "MobileAds初始化完成，可以使用Ad Inspector了")
    }
}
