/*
 * Creates a group through ChannelRepository using the request given at construction, then reports
 * the outcome on the shared view model. On a success code it reloads the channels, clears
 * isCreateChannel in uiState and emits a ChannelCreateEvent carrying the new channel as a list
 * item. Any other code shows the server's message. Exceptions other than cancellation are also
 * shown as a message.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import app.channel2.ChannelRepository
import app.log.JsonLogger
import kotlin.coroutines.cancellation.CancellationException

class ChannelCreateCoroutine(
    private val viewModel: ChannelListViewModel,
    private val request: ChannelRequest,
) {
    suspend fun create() {
        try {
            val result: BaseResult<*>? = ChannelRepository.createGroup(request)
            JsonLogger.logObjects("create",request,result)
            // A null result skips every branch, so nothing is reloaded, emitted or shown.
            result?.run {
                if (ResponseCode.fromCode(code) == ResponseCode.SUCCESS) {
                    viewModel.loadChannels()
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(isCreateChannel = false)
                    // A missing channel throws here after the reload and input reset, so the event
                    // is skipped and a message is shown.
                    viewModel.events.emit(ChannelCreateEvent((result.data as ChannelResult).channel?.let {
                        ChannelListViewItem.toListViewItem(
                            it
                        )
                    }!!))
                } else {
                    viewModel.showMessage(result.msg)
                }
            }
        }catch (e: CancellationException){
            // Rethrown so that coroutine cancellation propagates instead of being caught by the
            // general handler below and shown as an error.
            throw e
        }catch (e: Exception){
            // failures are reported to the user
            viewModel.showMessage(e.message ?: e.toString())
        }
    }
}
