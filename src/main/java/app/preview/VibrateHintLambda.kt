/*
 * Emits VibrateEvent on the view model's eventFlow, and exceptions are logged with JsonLogger
 * instead of reaching the caller.
 */
package app.preview

import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import kotlinx.coroutines.CoroutineScope

// 发送振动提示事件，失败时记录错误

suspend fun VibrateHintLambda(viewModel: PreviewVideoViewModel, scope: CoroutineScope) {
    try {
        // 触发振动事件
        viewModel.eventFlow.emit(VibrateEvent)
    } catch (e: Exception) {
        ServiceUtils.logTagFor(scope)
        JsonLogger.logError("振动提示失败", e)
    }
}
