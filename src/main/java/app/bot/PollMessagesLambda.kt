/*
 * Loops while the scope is active, sending the same list request for the bot each round.
 * Successful non-null data goes to the view model and a failed code posts the server message. The
 * loop then waits the view model's polling interval. Ordinary exceptions are posted as errors and
 * polling continues, while cancellation ends the loop.
 */
package app.bot

import app.json.JsonSerializer
import app.lifecycle.logTagFor
import app.log.JsonLogger
import app.log.Logger
import app.download.RemoteDataSource
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.MassageListRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 轮询消息列表，直到协程不再活跃
 */
class PollMessagesLambda(private val viewModel: BotViewModel, private val botId: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                val req = MassageListRequest(botId, 1, 20)
                JsonLogger.log("BotViewModel", JsonSerializer(1).toJson(req), "getMassageList")
                val result = RemoteDataSource.getMassageList(req)
                // The request can finish after cancellation, so this check keeps a late result
                // from reaching the view model.
                if (!scope.isActive) return
                val responseCode = ResponseCode.fromCode(result.code)
                if (responseCode == ResponseCode.SUCCESS) {
                    val data = result.data
                    JsonLogger.log("BotViewModel", JsonSerializer(1).toJson(data), "polling")
                    // Success with null data is skipped without any message.
                    data?.let { viewModel.processPollingData(it) }
                } else {
                    viewModel.postMessage(result.msg)
                }
            } catch (e: CancellationException) {
                scope.logTagFor()
                // The loop stops here instead of waiting and retrying.
                break
            } catch (e: Exception) {
                scope.logTagFor()
                Logger.e("轮询过程中发生异常", e)
                viewModel.postError(e.message.toString(), e)
            }
            // Skipping the delay once inactive lets the loop exit at once rather than sleep first.
            if (scope.isActive) {
                delay(viewModel.pollingIntervalMs)
            }
        }
    }
}
