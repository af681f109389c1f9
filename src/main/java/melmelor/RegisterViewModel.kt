/*
 * Holds the sign-up email state and sends a registration verification request for it. handleIntent
 * is the only entry point: it edits uiState, or starts the request, or emits navigation events on
 * navigationEvents. A submit sets the loading flag and calls AuthRepository. A success code shows
 * a message and emits NavigateToVerification, any other code goes to postResult, and exceptions go
 * to postError. The loading flag is cleared afterwards in every case.
 */
package melmelor

import androidx.lifecycle.viewModelScope
import app.compose.MelmeLorAction
import app.download.AuthRepository
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import com.cloud.sophon.android.models.requests.dto.VerificationRequestDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Register View Model
 */
class RegisterViewModel : MessageViewModel() {
    /**
     * Starts out not loading and with an empty username.
     */
    private val uiState = MutableStateFlow(MelmeLorModel(false, ""))
    val uiStateFlow = uiState

    private val verificationType = VerificationCodeType.REGISTRATION

    /**
     * With no replay or buffer, emit waits for current collectors, and an event emitted while
     * nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<MelmeLorEvent>()
    val navigationEvents = _events.asSharedFlow()

    fun handleIntent(intent: MelmeLorAction) {
        when (intent) {
            is SubmitMelmeLor -> {
                val username = intent.username
                // Loading is set and the username stored before the coroutine starts, so the
                // overlay appears at once.
                uiState.value = MelmeLorModel(true, username)
                viewModelScope.launch {
                    try {
                        val result = AuthRepository.instance.sendVerification(
                            VerificationRequestDto(username, verificationType)
                        )
                        // Only ResponseCode.SUCCESS leads to the success message and navigation,
                        // and every other code is passed to postResult.
                        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                            postValue(R.string.verification_send_success)
                            navigateToVerification()
                        } else {
                            postResult(result)
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        postError("Verification Send", e)
                    } finally {
                        // This runs after success, failure codes and exceptions alike, and copy
                        // keeps any username typed while the request ran.
                        uiState.value = uiState.value.copy(isLoading = false)
                    }
                }
            }
            is UpdateUsername -> {
                uiState.value = uiState.value.copy(username = intent.username)
            }
            is ActionResetFileId -> {
                val email = uiState.value.username
                // emit suspends, so the event is sent from a coroutine on the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    _events.emit(NavigateToLogin(ACopyIntentItem(email, "", "", verificationType)))
                }
            }
        }
    }

    /**
     * Emits the navigation to the verification step for the current email.
     */
    private fun navigateToVerification() {
        // The username is read when this runs, after the request returns, not the one that was
        // submitted.
        val email = uiState.value.username
        CoroutineScope(Dispatchers.Main).launch {
            _events.emit(NavigateToVerification(ACopyIntentItem(email, "", "", verificationType)))
        }
    }
}
