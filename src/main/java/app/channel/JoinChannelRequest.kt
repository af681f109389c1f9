/*
 * Sends the channel update request through the repository and logs the request with its response.
 * A success code reloads the view model's channel list, while any other code or a thrown error
 * shows a message instead.
 */
package app.channel

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlin.coroutines.cancellation.CancellationException

class JoinChannelRequest(
    private val request: ChannelRequest,
    private val viewModel: ChannelListViewModel
) {

    suspend operator fun invoke() {
        try {
            val res = ChannelRepository.updateChannel(
                request
            )

            JsonLogger.logObjects(
                "channelUpdate",
                request,
                res
            )

            if (ResponseCode.fromCode(res.code) == ResponseCode.SUCCESS) {
                viewModel.loadChannels()
            } else {
                viewModel.showMessage(res.msg)
            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, since the broader Exception
            // catch below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            // other errors are reported to the user
            viewModel.showMessage(e.message ?: e.toString())
        }
    }
}
