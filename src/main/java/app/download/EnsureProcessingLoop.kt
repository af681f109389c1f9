package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.AppLogger

private suspend fun CoroutineScope.ensureProcessingLoop() {
    while (isActive) {
        // A throw skips the 60-second delay, so the call repeats at once.
        try {
            AnalyticsEventManager.processPendingUploads()
            delay(60_000)
        } catch (e: Exception) {
            AppLogger.error("ensureProcessingLoop() error", e)
        }
    }
}
