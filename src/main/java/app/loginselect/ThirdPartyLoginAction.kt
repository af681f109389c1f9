/*
 * Runs a third-party login as a suspending callable by sending the request through the auth
 * repository. On a success code it posts a success message, then either emits a splash-navigation
 * event for a fresh sign-up or refreshes the session, and logs a login success. A failure code
 * posts the server message, and a thrown exception posts an error; both log a login error. The
 * loading flag in the UI state is cleared in every case.
 */
package app.loginselect

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType
import com.cloud.sophon.android.models.requests.dto.ThirdPartyLoginRequestDto
import com.cloud.sophon.android.models.results.UserPasswordLoginResult

import analytics.AnalyticsTracker

import app.download.AuthRepository
import app.download.UserRepository
import app.download.UserStorageManager

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThirdPartyLoginAction(
    private val requestDto: ThirdPartyLoginRequestDto,
    private val viewModel: LoginViewModel,
    private val loginType: ThirdPartyLoginType,
    private val rememberLogin: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val result = AuthRepository.loginWithThirdParty(requestDto)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.postValue(R.string.login_success)
                val data = result.data as UserPasswordLoginResult?
                if (data != null) {
                    // A malformed createdAt makes Instant.parse throw, which the catch branch
                    // reports as a login error.
                    val createdMs = Instant.parse(data.user.createdAt)
                        .toEpochMilli()
                    val diffMs = System.currentTimeMillis() - createdMs
                    // An account created within the last ten seconds counts as a fresh sign-up
                    val isNewSignup = diffMs in 0..10000 && rememberLogin

                    if (isNewSignup) {
                        CoroutineScope(Dispatchers.Main).launch {
                            viewModel._events.emit(LoginSelectEvent.NavigateToSplash)
                        }
                    } else {
                        viewModel.refreshSession()
                    }
                } else {
                    viewModel.refreshSession()
                }
                AnalyticsTracker.logLoginSuccess(loginType)
            } else {
                viewModel.postMessage(result.msg)
                AnalyticsTracker.logLoginError(loginType, result.msg)
            }
        } catch (e: Exception) {
            viewModel.postError(e.message ?: "", e)
            AnalyticsTracker.logLoginError(loginType, e.message ?: "")
        } finally {
            // This runs after success, failure and exception alike, so the loading indicator is
            // cleared on every path.
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false)
        }
        UserDto.fromEntity(
            UserRepository.currentUser,
            UserStorageManager.cachedEntity
        )?.createdTime
    }
}
