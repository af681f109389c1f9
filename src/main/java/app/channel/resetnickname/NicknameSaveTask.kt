/*
 * Sends a channel-update request and reports the outcome to the view model. A success code logs a
 * success event, posts a saved string and emits SaveSuccess. Any other code logs a failure and
 * posts the server's message. A thrown exception becomes a load-failed error state.
 */
package app.channel.resetnickname

import analytics.AnalyticsTracker
import app.channel2.ChannelRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NicknameSaveTask(
    private val request: ChannelRequest,
    private val viewModel: ResetNicknameViewModel
) {
    suspend fun run() {
        try {
            try {
                // Suspends until the repository returns; an exception here or in any later step of
                // this try goes to the catch below.
                val result = ChannelRepository.updateChannel(request)

                val responseCode = ResponseCode.fromCode(result.code)
                if (responseCode == ResponseCode.SUCCESS) {
                    AnalyticsTracker.logEvent(
                        "group_name_change_success",
                        mapOf("content" to "")
                    )

                    viewModel.postValue(R.string.save_successful)
                    // The emit runs in its own coroutine on the main dispatcher, so run() can
                    // return before SaveSuccess is emitted.
                    CoroutineScope(Dispatchers.Main).launch {
                        viewModel.mutableEffects.emit(
                            NicknameEvent.SaveSuccess
                        )
                    }
                } else {
                    AnalyticsTracker.logEvent(
                        "group_name_change_fail",
                        mapOf("content" to "")
                    )

                    val message = result.msg
                    viewModel.postMessage(message)
                }
            } catch (error: Exception) {
                viewModel.state.value =
                    viewModel.state.value.copy(
                        error = error.message,
                        errorType = ScreenErrorType.LOAD_FAILED,
                        isLoading = false
                    )
            }
        } finally {
            // The finally clears isLoading on every path: success, server failure and a caught
            // exception.
            viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        }
    }
}
