/*
 * Pauses the service's transfers when the network is lost, after setting retryCount to 1 so a
 * later Wi-Fi restore knows to resume them.
 */
package app.network.recovery

import app.lifecycle2.logTagFor
import app.log.JsonLogger
import com.cloud.sophon.android.android.service.mainService.MainServerService
import kotlinx.coroutines.CoroutineScope

/**
 * 网络断开任务
 * 
 * @property service 主服务对象
 */
class NetworkDisconnectTask(
    private val service: MainServerService
) {
    /**
     * 执行网络断开任务
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            scope.logTagFor().i("网络已断开，暂停所有传输任务")
            // Set before pausing, so the flag stays set even if pausing throws.
            service.retryCount = 1
            service.pauseTransfers()
        } catch (e: Exception) {
            scope.logTagFor()
            // Failures are logged, not rethrown, so the caller continues.
            JsonLogger.error("网络断开后暂停任务失败", e)
        }
    }
}
