/*
 * Requests a billing portal result through ServiceUtils and routes it to a TestFunViewModel. A
 * success code is only logged, other codes go to postResult, and exceptions go to postError.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope

class RefreshListTask (
    private val viewModel: TestFunViewModel,

) : suspend (CoroutineScope) -> Unit {
    suspend fun run(scope: CoroutineScope) {
        try {
            val response = ServiceUtils.createBillingPortalResult()
            val responseCode = ResponseCode.fromCode(response.code)
            if (responseCode == ResponseCode.SUCCESS) {
                ServiceUtils.logTag(scope)
                JsonLogger.v("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("getRecentList", e)
        } finally {
            // Clears the loading flag whatever the outcome; copy leaves the rest of the state
            // unchanged.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }

    }
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
