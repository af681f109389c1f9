/*
 * Submits a sign-up request through AuthRepository as a coroutine step that takes the caller's
 * scope. On a SUCCESS code it calls ServiceUtils.onSuccess with that scope and logs the response.
 * Any other code is passed to viewModel.handleResult. Cancellation propagates, other exceptions go
 * to handleError, and the finally block clears isLoading.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.UserSignUpRequestDto
import app.download.AuthRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class SignUpCall(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The DTO is built from string literals, so every call sends the same three values.
            val requestDto = UserSignUpRequestDto("_model.value.username", "password", "validationToken")
            val response = AuthRepository.signUp(requestDto)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.onSuccess(scope)
                JsonLogger.logVerbose("response = ${response}")
            }
            else viewModel.handleResult(response)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still ends the caller.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Other exceptions never reach the caller; the finally block still clears isLoading.
            viewModel.handleError("Sign Up", e)
        } finally {
            // clear the loading flag however the call ended
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }

}
