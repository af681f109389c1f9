/*
 * Checks a share password through ShareRepository and turns the reply into view model effects. A
 * valid password is logged and emitted as a ShareInputPwdIntentItem. An invalid one posts a
 * password error string, and a non-success response posts the server's message.
 */
package app.share

import androidx.lifecycle.viewModelScope
import app.download.ShareRepository
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.requests.SharePasswordCheckRequest
import com.cloud.sophon.android.models.results.SharePasswordCheckResult
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

/**
 * isLoading is always cleared when this finishes. Exceptions other than cancellation are reported
 * as view model messages rather than rethrown.
 */
suspend fun submitPasswordCheck(shareCode: String, passCode: String, fromType: ShareFromType, viewModel: ShareViewModel) {
    try {
        val checkRequest = SharePasswordCheckRequest(shareCode, passCode)
        val checkRes = ShareRepository.checkSharePassword(checkRequest)

        val code = ResponseCode.fromCode(checkRes.code)
        if (code == ResponseCode.SUCCESS) {
            // A success reply with null data posts nothing; only the loading flag is cleared.
            val data = checkRes.data as SharePasswordCheckResult?
            if (data != null) {
                when (data.isValid) {
                    true -> {
                        AnalyticsTracker.logEvent("share_page_preview_passcode_sucess", mapOf("content" to ""))
                        val shareItem = ShareInputPwdIntentItem(shareCode, passCode, fromType)
                        // Emission runs as a separate coroutine in the view model's scope, so the
                        // finally block below can clear isLoading before the item is emitted.
                        viewModel.viewModelScope.launch {
                            viewModel.emitPwdInput(shareItem)
                        }
                    }

                    false -> {
                        AnalyticsTracker.logEvent("share_page_preview_passcode_fail", mapOf("content" to ""))
                        viewModel.postValue(R.string.password_error_hint)
                    }
                }
            }
        } else {
            viewModel.postMessage(checkRes.msg)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general handler below does not catch it and show it as a
        // message.
        throw e
    } catch (e: Exception) {
        viewModel.postMessage(e.message ?: "")
    } finally {
        // Built from a copy of state.value, so every other field is written back as it currently
        // stands.
        viewModel.uiState.value = viewModel.state.value.copy(isLoading = false)
    }
}
