/*
 * Sends one Google third-party login request through AuthRepository and routes the reply by its
 * response code: a success reply is only logged, any other code goes to the view model's
 * handleFailure, and a thrown exception goes to postError. An instance is itself a suspend
 * function of a CoroutineScope, run by invoking it with a scope, and it always ends by clearing
 * isLoading in the view model's uiState.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.AuthRepository
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType
import com.cloud.sophon.android.models.requests.dto.ThirdPartyLoginRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class GoogleLoginAction(
    private val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        try {

            val requestDto: ThirdPartyLoginRequestDto =
                ThirdPartyLoginRequestDto(
                    type = ThirdPartyLoginType.GOOGLE,
                    idToken = "xsdasdasd",
                )
            // An exception thrown here, other than cancellation, skips the code check and reaches
            // postError; a non-success code goes to handleFailure instead.
            val result: BaseResult<*> =
                AuthRepository
                    .loginWithThirdParty(requestDto)
            val code: ResponseCode = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $result")
            } else {
                viewModel.handleFailure(result)
            }
        } catch (error: CancellationException) {
            // Rethrown so the coroutine still ends as cancelled; this catch has to stay above the
            // Exception one, because CancellationException is an Exception and would otherwise be
            // posted as an error.
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
            viewModel.postError("getRecentList", error)
        } finally {
            viewModel.uiState.value =
                viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
