/*
 * Every 500 ms while the scope is active, asks DownloadTaskManager to publish task stats; errors
 * are logged and the loop continues.
 */
package app.download

import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TimerLoopAction() {
    suspend fun CoroutineScope.run() {
        while (isActive) {
            try {
                delay(500L)
                DownloadTaskManager.notifyTaskStats()
            } catch (e: Exception) {
                AppLogger.error("Error in timer job", e)
            }
        }
    }

}
