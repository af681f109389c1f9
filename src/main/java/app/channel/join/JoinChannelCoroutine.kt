/*
 * Sends a join request for the stored channel and logs it, then reports success through an event,
 * or failure through postResult or postError; the finally block clears loading in every outcome.
 */
package app.channel.join

import app.channel2.ChannelRepository
import app.log.JsonLogger
import analytics.AnalyticsTracker
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JoinChannelCoroutine(
    private val viewModel: ChannelViewModel,
    private val channelId: String
) {

    suspend fun run() {
        try {
            // Throws when no channel was set via initChannelItem, and the catch turns that into
            // postError; channelId holds the password the view model passes in.
            val channelInfo = viewModel.state.value.channelInfo!!
            val request = ChannelRequest(channelId = channelInfo.id, password = channelId)

            val result = ChannelRepository.instance.joinGroup(request)
            JsonLogger.instance.logObjects("channelJoin", request, result)

            val code = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                AnalyticsTracker.logClipboardJoinSuccess()
                // Launched in a fresh Main scope that is not tied to viewModelScope, so it is not
                // cancelled with the ViewModel.
                CoroutineScope(Dispatchers.Main).launch {
                    EmitEventLambda(viewModel)()
                }
            } else {
                AnalyticsTracker.logClipboardJoinFail()
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            viewModel.postError(e.message ?: "", e)
        } finally {
            viewModel.uiState.value = viewModel.state.value.copy(isLoading = false)
        }
    }
}
