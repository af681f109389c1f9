/*
 * Sends a navigate-to-preview-video event for one item through the view model's navigation events.
 */
package app.bot

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import app.log.JsonLogger
import app.lifecycle2.logTagFor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

private suspend fun NavigationEventSender(
    scope: CoroutineScope,
    viewModel: BotViewModel,
    item: PreviewListIntentItem,
) {
    // Coroutine cancellation throws java.util.concurrent.CancellationException, so a cancelled
    // emit takes the first branch, and the function then returns normally instead of rethrowing.
    try {
        viewModel.navigationEvents.emit(BotViewModel.BotNavigationEvent.NavigateToPreviewVideo(item))
    } catch (e: Exception) {
        // Cancellation is swallowed; any other failure is logged
        if (e is CancellationException) {
            scope.logTagFor()
        } else {
            scope.logTagFor()
            JsonLogger.logError("发送导航事件时发生异常", e)
        }
    }
}
