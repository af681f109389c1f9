/*
 * Creates the notification channel, builds the foreground notification and attaches it under
 * notificationId, setting isForegroundRunning only after the start call returns without throwing.
 */
package app.network.recovery

import app.log.JsonLogger
import com.cloud.sophon.android.android.service.mainService.MainServerService
import notification.NotificationHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动前台服务
 */
suspend fun MainServerService.startForegroundService() {
    try {
        createNotificationChannel()
        val fgNotification = buildForegroundNotification()

        // On API 29 (Q) and above the start goes through NotificationHelper, while older versions
        // call startForeground directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Android 10+ 使用NotificationHelper
            try {
                NotificationHelper.startForegroundNotification(this, notificationId, fgNotification)
                isForegroundRunning = true
            } catch (e: Exception) {
                JsonLogger.e("启动前台服务失败", e)
                // 延迟5秒后再尝试
                scope.launch {
                    delay(5000)
                    try {
                        NotificationHelper.startForegroundNotification(this@startForegroundService, notificationId, fgNotification)
                        isForegroundRunning = true
                    } catch (e2: Exception) {
                        JsonLogger.e("重试启动前台服务失败", e2)
                    }
                }
            }
        } else {
            startForeground(notificationId, fgNotification)
            isForegroundRunning = true
        }
    } catch (e: Exception) {
        JsonLogger.e("启动前台服务异常", e)
    }
}
