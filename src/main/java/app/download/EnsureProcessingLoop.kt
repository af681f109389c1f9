package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.AppLogger

private suspend fun CoroutineScope.ensureProcessingLoop() {
    while (isActive) {
        // A throw is logged and the loop still waits 60 seconds before the next call.
        try {
            AnalyticsEventManager.processPendingUploads()
        } catch (e: Exception) {
            AppLogger.error("ensureProcessingLoop() error", e)
        }
        delay(60_000)
    }
}
