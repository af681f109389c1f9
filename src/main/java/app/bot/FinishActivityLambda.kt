/*
 * Emits a single event for the view model on the main dispatcher, so the event is delivered on the
 * main thread; no exception escapes to the caller, and only non-cancellation failures are logged
 * as errors.
 */
package app.bot

import app.lifecycle.logTagFor
import app.log.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程向 Activity 发送结束事件
 */
class FinishActivityLambda(private val viewModel: BotViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.Main) {
                EmitPreviewEventLambda(viewModel)()
            }
        } catch (e: CancellationException) {
            scope.logTagFor()
        } catch (e: Exception) {
            scope.logTagFor()
            Logger.e("发送结束Activity事件时发生异常", e)
        }
    }
}
