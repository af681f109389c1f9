/*
 * Emits ReplayFailedEvent into eventFlow. If emit throws an Exception, ServiceUtils.checkActive
 * runs on scope and then the error is logged; the error is not rethrown.
 */
package app.preview

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope

internal class ReplayRetry(
    private val scope: CoroutineScope,
    private val viewModel: PreviewVideoViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.eventFlow.emit(ReplayFailedEvent)
        } catch (error: Exception) {
            ServiceUtils.checkActive(scope)
            JsonLogger.logError("重新播放失败", error)
        }
    }
}
