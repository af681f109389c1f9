package app.network.recovery

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.lifecycle2.logTagFor
import app.log.JsonLogger
import app.network.state.AppLogger
import app.network.state.NetworkState
import com.cloud.sophon.android.android.service.mainService.MainServerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 网络恢复任务
 * 
 * @property connectivityManager 网络连接管理器
 * @property network 网络对象
 * @property service 主服务对象
 */
class NetworkRestoreTask(
    private val connectivityManager: ConnectivityManager,
    private val network: Network,
    private val service: MainServerService
) {
    /**
     * 执行网络恢复任务
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            when {
                // 非WiFi网络按移动数据网络处理
                networkCapabilities == null || !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    AppLogger.networkState = NetworkState.CELLULAR  // 记录状态
                    scope.logTagFor().i("移动数据网络已连接，不自动恢复传输任务")
                }
                // WiFi网络
                else -> {
                    scope.logTagFor().i("WiFi网络已连接，准备恢复传输任务")
                    // NetworkDisconnectTask sets retryCount to 1 when it pauses, so transfers
                    // resume only on Wi-Fi after such a pause, not on every Wi-Fi callback. The
                    // flag is cleared here alone, before resuming: a cellular connection keeps it
                    // for the next Wi-Fi, and a disconnect during the resume sets it again.
                    if (service.retryCount == 1) {
                        service.retryCount = 0
                        service.resumeTransfers()
                    }
                    AppLogger.networkState = NetworkState.WIFI
                }
            }
            delay(1000L)
        } catch (e: Exception) {
            scope.logTagFor()
            JsonLogger.error("网络恢复处理失败", e)
        }
    }
}
