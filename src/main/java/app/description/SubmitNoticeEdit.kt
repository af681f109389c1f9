/*
 * Sends one channel-update request and reports the outcome through NoticeEditViewModel. On a
 * SUCCESS code it logs analytics, posts a saved message and runs ResetEventEmitter on the main
 * dispatcher. Any other code posts the server's message instead. An exception is stored in the
 * view model's state as a load error, and isLoading is cleared on every path.
 */
package app.description

import analytics.AnalyticsTracker
import app.channel2.ChannelRepository
import app.log.JsonLogger
import json.JsonSerializer
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubmitNoticeEdit(
    private val request: ChannelRequest,
    private val viewModel: NoticeEditViewModel
) {

    suspend fun submit(scope: CoroutineScope) {
        try {
            val response = ChannelRepository.instance.updateChannel(request)
            JsonLogger.logVerbose(
                "===updateDescription====${JsonSerializer(1).toJson(request)}" +
                        "=====${JsonSerializer(1).toJson(response)}"
            )
            // Any response code that does not map to SUCCESS takes the failure branch.
            val code = ResponseCode.fromCode(response.code)
            if (code == ResponseCode.SUCCESS) {
                AnalyticsTracker.logEvent(
                    "group_notice_edit_success",
                    mapOf("content" to "".toString())
                )
                viewModel.postValue(R.string.save_successful)

                // This is a fresh scope on Dispatchers.Main, separate from the caller's scope.
                CoroutineScope(Dispatchers.Main).launch {
                    ResetEventEmitter(viewModel)()
                }

            } else {
                AnalyticsTracker.logEvent(
                    "group_notice_edit_fail",
                    mapOf("content" to "".toString())
                )
                viewModel.postMessage(response.msg)
            }

        } catch (e: Exception) {
            // copy keeps the other fields, so the description the user typed survives the error.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isLoading = false,
                errorMessage = e.message,
                errorType = ScreenErrorType.LOAD_FAILED
            )
        } finally {

            // This runs after success, failure and exception alike. After the catch it leaves the
            // error fields as they were.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
        }
    }
}
