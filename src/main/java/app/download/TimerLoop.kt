/*
 * Flushes buffered analytics events to the database every ten seconds while the scope is active,
 * and logs a failed flush without stopping the loop.
 */
package app.download

import cloudsync.logging.RequestLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.timerLoop() {
    while (isActive) {
        try {
            delay(10 * 1000)
        } catch (e: Exception) {
            RequestLogger.error("startTimer() error", e)
            continue
        }

        try {
            AnalyticsEventManager.flushEventsToDatabase()
        } catch (e: Exception) {
            RequestLogger.error("startTimer() error", e)
        }
    }
}
