/*
 * Drives the verification-code screen by updating a StateFlow of VerificationCodeModel from
 * handleIntent. A resend sends the stored username and codeType through AuthRepository; success
 * starts a 60-second countdown, and any other outcome posts the result or error. Entering a code
 * stores it and calls CheckVerificationCode. sendCode passes the username and code on to
 * EmitNavigateToSetPassword.
 */
package app.verification

import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import app.download.AuthRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.dto.VerificationRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class VerificationViewModel: MessageViewModel() {

    /**
     * Starts not loading, with an empty username and code and countDown -1, a value the countdown
     * never writes because it stops at 0.
     */
    val mutableUiState = MutableStateFlow(VerificationCodeModel(isLoading = false, username = "", verificationCode = "", countDown = -1))
    val uiState: StateFlow<VerificationCodeModel> get() = mutableUiState

    /**
     * Sent with every resend request.
     */
    var codeType = VerificationCodeType.PASSWORD_RESET
    /**
     * Created with no replay or buffer, so an emit waits for the current collectors, and an event
     * emitted with none is not kept.
     */
    internal val mutableEvents = MutableSharedFlow<NavigateToSetPasswordEvent>()
    internal val navigationEvents: SharedFlow<NavigateToSetPasswordEvent> = mutableEvents.asSharedFlow()

    fun sendCode(code: String){
        val username = mutableUiState.value.username
        // Launched in a new main-dispatcher scope rather than viewModelScope, so it is not
        // cancelled when the view model is cleared.
        CoroutineScope(Dispatchers.Main).launch {
            EmitNavigateToSetPassword(username, code)
        }
    }

    fun handleIntent(intent: VerificationCodeIntent) {
        when (intent) {
            is ResendIntent -> {
                mutableUiState.value = mutableUiState.value.copy(isLoading = true)
                viewModelScope.launch {
                    try {
                        val requestDto = VerificationRequestDto(mutableUiState.value.username, codeType )
                        val result = AuthRepository.sendVerification(requestDto)
                        if(ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS){
                            startCountDown() //自动倒计时
                        }else{
                            postResult(result)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        postError("Resend Verification Error", e)
                    }finally {
                        // Runs after success, failure or exception alike. The countdown runs in
                        // its own coroutine, so clearing isLoading does not wait for it.
                        mutableUiState.value = mutableUiState.value.copy(isLoading = false)
                    }
                }
            }

            is UpdateVerificationCode -> {
                mutableUiState.value = mutableUiState.value.copy( verificationCode = intent.verificationCode)
                // These are two separate writes, so a collector may see the new code before
                // isLoading turns true.
                mutableUiState.value = mutableUiState.value.copy(isLoading = true)

                viewModelScope.launch {
                    CheckVerificationCode(intent.verificationCode)
                }
            }
        }
    }

    // Counts down from 60 to 0, one step per second.
    private fun startCountDown() {
        viewModelScope.launch {
            // Runs 61 steps (60 down to 0), each followed by a one-second delay, so countDown
            // stays at 0 once the loop ends.
            for (second in 60 downTo 0) {
                mutableUiState.value = mutableUiState.value.copy(countDown = second)
                delay(1000L)
            }
        }
    }

}
