/*
 * Holds the share password screen's state and turns its intents into state changes or a password
 * check. Password edits update the state at once; submission sets the loading flag and launches
 * the check in viewModelScope, so the check is cancelled when the view model is cleared. Events go
 * out through eventFlow, a read-only view of the inherited events flow.
 */
package app.share

import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.ShareFromType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import mvi.UiIntent

class ShareViewModel : MessageViewModel() {
    val uiState = MutableStateFlow(
        ShareInputPwdModel(
            isLoading = false,
            shareId = "",
            sharePwd = "",
            fromType = ShareFromType.CODE,
            currentAvatar = LocalAvatarType.AVATAR_0,
            nickname = "",
            email = "",
            isWillExpire = false,
            expireTime = 0L,
        )
    )
    /**
     * Read-only view of uiState; writes go through uiState, and each copy replaces the whole
     * model.
     */
    val state: StateFlow<ShareInputPwdModel> = uiState

    val eventFlow = events.asSharedFlow() // Expose as read-only flow

    /**
     * Process incoming user intents to manage password input and submission.
     *
     * @param intent Distinct user action: update password value or submit.
     */
    fun handleIntent(intent: UiIntent) {
        when (intent) {
            // Handle password updates from user input
            is UpdateInputPasswordValues -> {
                uiState.value = state.value.copy(
                    sharePwd = intent.password,
                )
            }
            // Handle password submission.
            is SubmitPassword -> {
                // Show loading indicator.
                uiState.value = state.value.copy(
                    isLoading = true,
                )

                // The password comes from the submitted intent, not from the stored sharePwd, so
                // the check uses the value the intent carries.
                val (shareId, sharePwd, fromType) = Triple(
                    uiState.value.shareId,
                    intent.password,
                    uiState.value.fromType,
                )

                // Share id and source type are read before the launch, so later state changes do
                // not affect this check.
                viewModelScope.launch {
                    submitPasswordCheck(
                        shareCode = shareId,
                        passCode = sharePwd,
                        fromType = fromType,
                        viewModel = this@ShareViewModel
                    )
                }
            }
        }
    }
}
