/*
 * Emits BotOpenBindingEvent into the view model's event flow on the main dispatcher. Cancellation
 * is swallowed, and other exceptions are only logged and never sent to postError.
 */
package app.bot

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 跳转TG绑定页面的lambda表达式
 *
 * 用于封装navigationToTGActivity中协程块内的代码逻辑
 */
class NavigateToTgLambda(
    private val viewModel: BotViewModel
) {
    /**
     * 跳转TG绑定页面的主要逻辑
     * 
     * 在主线程发送TG绑定事件
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // withContext runs the emit on Dispatchers.Main and then returns to the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                viewModel.eventFlow.emit(BotOpenBindingEvent)
            }
        } catch (e: CancellationException) {
            // 协程被取消，不报错
            ServiceUtils.tagOf(scope)
        } catch (e: Exception) {
            ServiceUtils.tagOf(scope)
            JsonLogger.error("发送TG绑定事件时发生异常", e)
        }
    }
}
