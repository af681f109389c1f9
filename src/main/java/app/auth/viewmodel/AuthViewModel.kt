/*
 * Holds the form state for setting a password and turns user intents into either a password-reset
 * call or a sign-up call, chosen by verificationType. Text-input intents only update the uiState
 * flow. A submit first checks that both passwords match, then sets isLoading, calls AuthRepository
 * in viewModelScope and clears isLoading in a finally block. Messages and errors go out through
 * postValue, postResult and postError from MessageViewModel, and navigation after sign-up goes out
 * on navigationEvents. email and verificationType must be set before a submit, because they are
 * read only at that point.
 */
package app.auth.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.download.AuthRepository
import app.download.UserGuideRepository
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.dto.ResetPasswordRequestDto
import com.cloud.sophon.android.models.requests.dto.UserSignUpRequestDto
import com.cloud.sophon.android.models.results.UserPasswordLoginResult
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel : MessageViewModel() {
    /**
     * Every change replaces the whole value with a copy, so collectors see each update.
     */
    val uiState = MutableStateFlow(SetPasswordModel(false, "", "", ""))
    /**
     * This is the same object as uiState, not a read-only view, so writes through either name
     * affect both.
     */
    val state = uiState
    var email: String = ""
    var verificationType: VerificationCodeType = VerificationCodeType.PASSWORD_RESET
    /**
     * This flow is created with no replay, so an event emitted while nothing collects
     * navigationEvents is not delivered later.
     */
    val mutableEvents = MutableSharedFlow<SetPasswordEvent>()
    val navigationEvents: SharedFlow<SetPasswordEvent> = mutableEvents.asSharedFlow()

    fun sendVerificationCode() {
        // The username is read before launching, so a later edit to the form does not change the
        // value that is sent.
        val username: String = uiState.value.username
        // This runs in a new scope on the main dispatcher rather than in viewModelScope, so
        // clearing this ViewModel does not cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            LoginIntentEmitter(this@AuthViewModel, username).emit()
        }
    }

    fun onIntent(intent: SetPasswordIntent) {
        when (intent) {
            is UpdatePasswordAction -> uiState.value = uiState.value.copy(password = intent.value)
            is UpdateConfirmPasswordAction -> uiState.value = uiState.value.copy(confirmPassword = intent.value)
            is SubmitAction -> {
                val confirmPassword: String = uiState.value.confirmPassword
                val password: String = uiState.value.password
                // A mismatch returns before isLoading is set and before any request is made, so
                // the form stays editable.
                if (password != confirmPassword) {
                    postValue(R.string.the_two_passwords_are_inconsistent)
                    return
                }
                when (verificationType) {
                    VerificationCodeType.PASSWORD_RESET -> {
                        uiState.value = uiState.value.copy(isLoading = true)
                        viewModelScope.launch {
                            try {
                                // username is read when the coroutine runs, while password was
                                // captured before the launch.
                                val dto: ResetPasswordRequestDto = ResetPasswordRequestDto(uiState.value.username, password, email)
                                val result: BaseResult<*> = AuthRepository.resetPassword(dto)
                                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                                    postValue(R.string.reset_password_success)
                                    sendVerificationCode()
                                    AnalyticsTracker.logEvent("login_email_forget_password_success", mapOf("content" to ""))
                                } else {
                                    postResult(result)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                postError("Reset Password", e)
                            } finally {
                                // This runs after success, a server error or an exception alike,
                                // so the loading flag is cleared on every outcome.
                                uiState.value = uiState.value.copy(isLoading = false)
                            }
                        }
                    }
                    VerificationCodeType.REGISTRATION -> {
                        uiState.value = uiState.value.copy(isLoading = true)
                        // This is true when no guide is retained or when its enabled is not false.
                        // For example, a null guide gives true and enabled = false gives false. It
                        // is read once, before the request starts.
                        val guideEnabled: Boolean = UserGuideRepository.getRetainedUserGuide()?.enabled != false
                        viewModelScope.launch {
                            try {
                                val dto: UserSignUpRequestDto = UserSignUpRequestDto(uiState.value.username, password, email)
                                val result = AuthRepository.signUp(dto)
                                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                                    // If data holds another type, this cast throws and the catch
                                    // below reports it through postError.
                                    val loginResult: UserPasswordLoginResult? = result.data as UserPasswordLoginResult?
                                    postValue(R.string.sign_up_success)
                                    if (loginResult != null) {
                                        // An account created within the last 10 seconds counts as a new user
                                        val timeDifference: Long = System.currentTimeMillis() - Instant.parse(loginResult.user.createdAt).toEpochMilli()
                                        // For example, an account created 3000 ms ago gives 3000,
                                        // which is in range, so the user counts as new when
                                        // guideEnabled is true. A createdAt slightly in the future
                                        // gives a negative difference and leads to the main
                                        // screen.
                                        val isNewUser: Boolean = timeDifference in 0..10000 && guideEnabled
                                        if (isNewUser) {
                                            // The new-user event goes through viewModelScope
                                            // switched to the main dispatcher, while the other two
                                            // branches use a fresh main-thread scope.
                                            viewModelScope.launch {
                                                withContext(Dispatchers.Main) {
                                                    mutableEvents.emit(NavigateToNewUserEvent)
                                                }
                                            }
                                        } else {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                mutableEvents.emit(NavigateToMainEvent)
                                            }
                                        }
                                    } else {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            mutableEvents.emit(NavigateToMainEvent)
                                        }
                                    }
                                    // This is logged for every successful sign-up, whichever
                                    // navigation event was launched.
                                    AnalyticsTracker.logEmailLoginClick()
                                } else {
                                    // A non-success code skips navigation and passes the whole
                                    // result to postResult.
                                    postResult(result)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                postError("Sign Up", e)
                            } finally {
                                uiState.value = uiState.value.copy(isLoading = false)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
