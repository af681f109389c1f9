/*
 * Runs a server check through TestServerApi as a coroutine step that takes the caller's scope. A
 * SUCCESS code goes to ServiceUtils.onSuccess with that scope and is logged, and any other code
 * goes to viewModel.handleResult. Exceptions go to handleError, and isLoading is cleared
 * afterwards.
 */
package app.testfun

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.TestServerRequestDto
import server.TestServerApi
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope

class TestServerCheck(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The request always carries ResponseCode.NO_PRIVILEGE.
            val pingDto = TestServerRequestDto(ResponseCode.NO_PRIVILEGE)
            val response: BaseResult<*> = TestServerApi.runCheck(pingDto)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.onSuccess(scope)
                JsonLogger.logVerbose("response = ${response}")
            }
            else viewModel.handleResult(response)
        } catch (e: Exception) {
            // CancellationException is an Exception subtype, so this catch also receives a
            // cancellation and passes it to handleError instead of rethrowing it.
            e.printStackTrace()
            viewModel.handleError("getRecentList", e)
        } finally {
            // clear the loading flag however the call ended
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }

}
