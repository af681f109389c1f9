package app.browser

import app.log.JsonLogger
import app.util.logTagFor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PollingLoop(private val viewModel: BrowserViewModel) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                viewModel.runOnIo()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                scope.logTagFor()
                JsonLogger.logWarning("轮询任务出错: ${e.message}")
                e.printStackTrace()
            }
            // Polls every 2.5 s while the scope is active.
            delay(2500L)
        }
    }
}
