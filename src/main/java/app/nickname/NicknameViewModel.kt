/*
 * Holds the nickname-edit screen state in a state flow and turns intents into updates. Typing
 * stores the text and a validity flag. Submit checks the length, shows loading and sends the
 * update request on the view-model scope. It then either posts the server message, or refreshes
 * the profile and emits a replayed success event carrying the submitted nickname.
 */
package app.nickname

import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import app.download.AuthRepository
import app.download.UserRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.UpdateUserNicknameRequestDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NicknameViewModel : MessageViewModel() {
    /**
     * Exposed as mutable as well as read-only. It starts with an empty nickname that is not marked
     * valid, with no loading and no error.
     */
    val mutableState =
        MutableStateFlow(
            value = ResetNicknameModel(
                nickname = "",
                valueInput = false,
                isLoading = false,
                errorMessage = null,
                errorType = ScreenErrorType.NONE,
            ),
        )

    val state = mutableState.asStateFlow()

    /**
     * With replay = 1 the last success event is kept, so a collector that subscribes after the
     * emit still receives it.
     */
    private val mutableEvents = MutableSharedFlow<UpdateNicknameSuccess>(replay = 1)
    val eventFlow = mutableEvents.asSharedFlow()

    fun handleIntent(intent: NicknameIntent) {
        when (intent) {
            is UpdateNickname -> {
                // validity is judged on the nickname held before this input is applied
                mutableState.value = mutableState.value.copy(
                    nickname = intent.nickname,
                    valueInput = mutableState.value.nickname.length >= 2 && mutableState.value.nickname.length < 24,
                )
            }

            is SubmitNicknameIntent -> {
                // Captured before the launch, so the request and the success event both use the
                // nickname as it was at submit time, even if typing changes state meanwhile.
                val nickname = mutableState.value.nickname
                // Submission accepts 2 to 24 characters; a rejected submit
                // returns without touching state or showing loading.
                val inputValid = nickname.length >= 2 && nickname.length <= 24
                if (!inputValid) return
                val updateUserNicknameRequestDto = UpdateUserNicknameRequestDto(nickname = nickname)
                // Loading is set before the launch, and the finally block below clears it on every
                // outcome, including a thrown exception.
                mutableState.value = mutableState.value.copy(isLoading = true)
                viewModelScope.launch {
                    try {
                        val result = UserRepository.updateNickname(updateUserNicknameRequestDto)
                        val rescode = ResponseCode.fromCode(result.code)
                        // A non-success code only posts the server's msg text, and no error fields
                        // are set on state in this branch.
                        if (rescode != ResponseCode.SUCCESS) {
                            postMessage(result.msg)
                        } else {
                            //refresh user profile
                            AuthRepository.fetchProfile()
                            //after update user profile show success message and emit event
                            postValue(R.string.update_nickname_success)
                            // Reached only after fetchProfile returns without throwing. If it
                            // throws, the catch runs and no success event is emitted.
                            mutableEvents.emit(UpdateNicknameSuccess(nickname = nickname))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any thrown failure, including one from fetchProfile, is stored as
                        // LOAD_FAILED with the exception's message.
                        mutableState.value = mutableState.value.copy(
                            isLoading = false,
                            errorMessage = e.message,
                            errorType = ScreenErrorType.LOAD_FAILED,
                        )
                    } finally {
                        mutableState.value =
                            mutableState.value.copy(isLoading = false)
                    }
                }
            }
        }
    }
}
