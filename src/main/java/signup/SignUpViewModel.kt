/*
 * Holds the sign-up form state and turns screen actions into state changes or one-off navigation
 * events. The screen reads publicUiState and calls handleIntent. A submit sends a registration
 * verification request through AuthRepository and shows the loading flag while it runs. On a
 * success code it emits a navigation event toward verification; otherwise it reports the response
 * or error through the inherited message helpers.
 */
package signup

import androidx.lifecycle.viewModelScope

import app.download.AuthRepository
import core.SignUpAction
import app.webview.MessageViewModel

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.dto.VerificationRequestDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SignUpViewModel : MessageViewModel() {


    /**
     * It starts not loading and with an empty username, which keeps the screen's continue button
     * disabled.
     */
    private val _uiState = MutableStateFlow(SignUpModel(false, ""))
    val publicUiState: MutableStateFlow<SignUpModel> = _uiState
    /**
     * Every request and navigation item built in this class carries this registration code type.
     */
    val codeType = VerificationCodeType.REGISTRATION

    private fun postNavigateToVerification() {
        // The username is read before launching, so the event carries the value current at this
        // call.
        val username = _uiState.value.username
        CoroutineScope(Dispatchers.Main).launch {
            _eventFlow.emit(NavigateToVerification(LoginIntentItem(username = username, verificationCodeType = this@SignUpViewModel.codeType)))
        }
    }

    /**
     * There is no replay or buffer, so an event emitted while nothing is collecting is not
     * delivered to a later collector.
     */
    private val _eventFlow = MutableSharedFlow<SignUpEvent>()
    val eventFlow: SharedFlow<SignUpEvent> = _eventFlow.asSharedFlow()

    fun handleIntent(intent: SignUpAction) {
        when (intent) {
            is UpdateUsername -> {
                _uiState.value = _uiState.value.copy(username = intent.username)
            }

            is NavigateToLoginEvent -> {
                val username = _uiState.value.username
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(NavigateToLoginActivity(LoginIntentItem(username = username, verificationCodeType = this@SignUpViewModel.codeType)))
                }
            }

            is SubmitSignUp -> {
                val username = intent.username
                // The submitted username is stored so that, after success,
                // postNavigateToVerification reads it back from state.
                _uiState.value = _uiState.value.copy(isLoading = true, username = username)
                viewModelScope.launch {
                    try {
                        val response = AuthRepository.sendVerification(VerificationRequestDto(username, this@SignUpViewModel.codeType))
                        // Only a code that maps to SUCCESS leads on to verification. Any other
                        // code goes to postResult, and no navigation event is emitted.
                        if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                            postValue(R.string.verification_send_success)
                            postNavigateToVerification()
                        } else {
                            postResult(response)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        postError("Verification Send", e)
                    } finally {
                        // This runs on success, on a failure code and on an exception alike,
                        // clearing the overlay; copy keeps the username.
                        _uiState.value = _uiState.value.copy(isLoading = false)
                    }
                }
            }
        }
    }
}
