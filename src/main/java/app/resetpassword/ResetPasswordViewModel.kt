/*
 * Holds the password-reset form state and turns screen intents into state updates, a verification
 * request and one-off navigation events. UpdateUsername and SubmitResetPassword write copies of
 * ResetPasswordModel into a state flow that the screen observes. A submit sends a PASSWORD_RESET
 * verification request through AuthRepository and, on SUCCESS, emits a NavigateToVerification
 * event. Navigation travels on a shared flow that a caller must collect, while messages and errors
 * go through postValue, postResult and postError inherited from MessageViewModel.
 */
package app.resetpassword

import androidx.lifecycle.viewModelScope

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.dto.VerificationRequestDto

import analytics.AnalyticsTracker
import app.download.AuthRepository
import app.webview.MessageViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch


class ResetPasswordViewModel : MessageViewModel() {

    private val _uiState = MutableStateFlow(ResetPasswordModel(isLoading = false, username = ""))
    /**
     * The getter returns the same backing flow, so every copy assigned to _uiState reaches the
     * screen.
     */
    val state: MutableStateFlow<ResetPasswordModel>
        get() = _uiState

    /**
     * This value is used both in the verification request and in the login navigation item.
     */
    private val verificationType: VerificationCodeType = VerificationCodeType.PASSWORD_RESET

    // Navigation Intents
    private val _sharedIntents = MutableSharedFlow<NavigationBase>()
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until active collectors receive it.
     */
    val sharedIntents = _sharedIntents.asSharedFlow()

    private fun navigateToLogin() {
        // The username is read before launching, so the NavigateToVerification event carries the
        // value at call time even if it changes before the coroutine runs.
        val username = _uiState.value.username
        CoroutineScope(Dispatchers.Main).launch {
            _sharedIntents.emit(
                NavigateToVerification(
                    item = LoginIntentItem(username = username),
                )
            )
        }
    }

    // Message Handling
    fun onIntent(intent: ResetPasswordIntent) {
        when (intent) {
            is SubmitResetPassword -> {
                // Loading is set and the submitted username stored before the request starts, so
                // the overlay shows at once.
                _uiState.value = _uiState.value.copy(isLoading = true, username = intent.username)
                viewModelScope.launch {
                    try {
                        val request = VerificationRequestDto(
                            username = intent.username,
                            type = verificationType,
                        )
                        val result =
                            AuthRepository.sendVerification(request)
                        // Only SUCCESS posts the success message, emits the navigation event and
                        // logs the analytics event; every other code hands the whole result to
                        // postResult.
                        when (ResponseCode.fromCode(result.code)) {
                            ResponseCode.SUCCESS -> {
                                postValue(R.string.verification_send_success)
                                navigateToLogin()

                                AnalyticsTracker.logEvent(
                                    "login_email_forget_password_next",
                                    parameters = mapOf("content" to ""),
                                )
                            }

                            else -> {
                                postResult(result)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        postError("Verification Send", e)
                    } finally {
                        // This runs after success, a non-success code or an exception, so the
                        // loading overlay is cleared in each case. It copies only isLoading and
                        // keeps the username.
                        _uiState.value = _uiState.value.copy(isLoading = false)
                    }
                }
            }

            is UpdateUsername -> {
                _uiState.value = _uiState.value.copy(username = intent.username)
            }

            is ResetPasswordIntent.NavigateToLoginActivity -> {
                val username = _uiState.value.username
                // The event is launched on its own Main-dispatcher scope, not viewModelScope, as
                // in navigateToLogin, and it carries the username read just above with the
                // verification type.
                CoroutineScope(Dispatchers.Main).launch {
                    _sharedIntents.emit(
                        NavigateToLoginActivity(
                            item = LoginIntentItem(
                                username = username,
                                verificationCodeType = verificationType,
                            )
                        )
                    )
                }
            }
        }
    }
}
