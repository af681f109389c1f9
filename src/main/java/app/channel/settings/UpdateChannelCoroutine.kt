package app.channel.settings

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlin.coroutines.cancellation.CancellationException

class UpdateChannelCoroutine(
    private val request: ChannelRequest,
    private val viewModel: ChannelSettingsViewModel
) {
    suspend operator fun invoke() {
        try {
            val result = ChannelRepository.instance.updateChannel(request)
            JsonLogger.instance.logObjects("channelUpdate", request, result)
            // A non-success code shows the server message, while thrown errors reach the catch
            // below and show the error message.
            if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                viewModel.postMessage(result.msg)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            // update failures are reported to the user
            viewModel.postMessage(exception.message ?: exception.toString())
        }
    }
}
