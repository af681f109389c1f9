/*
 * Asks ChannelRepository to exit the group and logs the request with its result. On a success code
 * it emits AudioProgressBarScopeUpdate to the view model's events; otherwise, or on an exception,
 * it posts a message.
 */
package app.channel.settings

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

suspend fun leaveChannelCoroutine (request: ChannelRequest, viewModel: ChannelSettingsViewModel) {
    try {
        val result = ChannelRepository.instance.exitGroup(request)
        JsonLogger.instance.logObjects(
            "channelLeave",
            request,
            result
        )
        when (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            true -> {
                // The event is emitted from a new Main-dispatcher scope tied to neither the caller
                // nor the view model.
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    viewModel.mutableEvents.emit(
                        ChannelSettingEvent.AudioProgressBarScopeUpdate
                    )
                }
            }

            false -> {
                viewModel.postMessage(result.msg)
            }
        }
    }
    catch (e: Exception){
        // Cancellation is rethrown so the coroutine stops instead of posting it as an error.
        if (e is CancellationException) throw e
        // Failures while leaving are reported to the user as a message
        viewModel.postMessage(e.message ?: e.toString())
    }
}
