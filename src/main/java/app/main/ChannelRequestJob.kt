/*
 * Asks ChannelRepository to join the channel whose id is in the view model's current UI state. A
 * success code logs a join success and emits the show event. Any other code, or an exception, logs
 * a failure and shows a message to the user.
 */
package app.main

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import app.channel2.ChannelRepository
import analytics.AnalyticsTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun requestChannelInfo(
    mainViewModel: MainViewModel
) {

    // An exception from the query is tracked as a failure and shown as an error message.
    try {

        val request =
            ChannelRequest(channelId = mainViewModel._uiState.value.channelInfo?.id)
        val response =
            ChannelRepository.joinGroup(request)

        if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {

            AnalyticsTracker.logClipboardJoinSuccess()
            // A fresh scope is not a child of the caller, so the emit keeps running even if the
            // caller is cancelled.
            CoroutineScope(Dispatchers.IO).launch {
                emitSharedEventShow(
                    mainViewModel
                )
            }

        } else {

            AnalyticsTracker.logClipboardJoinFail()
            mainViewModel.showMessage(response.msg)
        }

    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not caught below as a failed join.
        throw e
    } catch (e: Exception) {
        AnalyticsTracker.logClipboardJoinFail()
        mainViewModel.showMessage(e.message ?: e.toString())
    }
}
