/*
 * Promotes the service to the foreground at startup only when hasActiveTasks reports work, and
 * logs and swallows failures at both levels.
 */
package app.network.recovery

import app.log.JsonLogger
import com.cloud.sophon.android.android.service.mainService.MainServerService

/**
 * 前台服务启动条件检查
 */
suspend fun MainServerService.checkForegroundStart() {
    try {
        if (hasActiveTasks()) {
            try {
                // On API 31 (S) and above this only logs, and UploadListListener.onUploadTaskAdded
                // calls ensureForeground after it restarts a task.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    // Android 12+ 推迟启动前台服务
                    JsonLogger.v("Android 12+: 推迟启动前台服务，等待传输任务开始")
                } else {
                    ensureForeground()
                }
            } catch (e: Exception) {
                JsonLogger.e("安全启动前台服务失败", e)
            }
        }
    } catch (e: Exception) {
        JsonLogger.e("启动前台服务失败", e)
    }
}
