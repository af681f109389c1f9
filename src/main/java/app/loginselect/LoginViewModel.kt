package app.loginselect

import androidx.lifecycle.viewModelScope
import app.callback.FailureListener
import app.log.JsonLogger
import app.webview.MessageViewModel
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.android.models.views.LoginIntroductoryPage
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Turns LoginSelectIntent values into state changes on uiStateFlow and one-off events on
 * eventFlow.
 */
class LoginViewModel() : MessageViewModel() {

    private val _uiState = MutableStateFlow(LoginSelectModel(
        isLoading = false,
        loginType = ThirdPartyLoginType.GOOGLE,
        shareId = null,
        sharePwd = null,
        debugAction = DebugConfigItem(),

        introductoryPageList = listOf(
            LoginIntroductoryPage(R.drawable.ic_login_top_01, R.string.intro_title_1, R.string.intro_subtitle_1),
            LoginIntroductoryPage(R.drawable.ic_login_top_02, R.string.intro_title_2, R.string.intro_subtitle_2),
            LoginIntroductoryPage(R.drawable.ic_login_top_03, R.string.intro_title_3, R.string.intro_subtitle_3)
        )
    ))
    val uiStateFlow: StateFlow<LoginSelectModel> = _uiState.asStateFlow()

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and otherwise
     * emit suspends until collectors receive it.
     */
    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow = _eventFlow.asSharedFlow()

    fun handleIntent(intent: LoginSelectIntent) {

        when (intent) {
            is LoginSelectIntent.UpdateLoadingVisibility -> _uiState.value = _uiState.value.copy(isLoading = intent.isLoading)

            LoginSelectIntent.NavigateToFaceBookSignIn -> {
                val type = ThirdPartyLoginType.FACEBOOK
                // isLoading stays true until a failure intent resets it; loginType is kept so
                // failure reporting names this provider.
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    loginType = type
                )
                AnalyticsTracker.logLoginClick(type)
                // This scope is not tied to viewModelScope, so the emit is not cancelled when the
                // ViewModel is cleared.
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(FacebookSignInEvent)
                }
            }

            is LoginSelectIntent.NavigateToGoogleLogin -> {
                val type = ThirdPartyLoginType.GOOGLE
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    loginType = type
                )
                AnalyticsTracker.logLoginClick(type)
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(GoogleSignInEvent(true))
                }
            }

            LoginSelectIntent.ActivityOnStart -> {
                // 启动时检查地区（异步，不阻塞UI）
                viewModelScope.launch {
                    // Runs in viewModelScope, so the check is cancelled along with the ViewModel.
                    checkRegion()
                }
            }

            is FaceBookSignUpFromFileBaseCallback -> {
                // getIdToken(true) forces a fresh token. A null user does nothing, and isLoading
                // keeps its current value.
                intent.user?.getIdToken(true)?.addOnCompleteListener { task ->
                    updateFireBaseSignUpSuccess(task, this, ThirdPartyLoginType.FACEBOOK)
                }
            }

            is GoogleSignUpFromFileBaseCallback -> {
                intent.user?.getIdToken(true)?.addOnCompleteListener { task ->
                    updateFireBaseSignUpSuccess(task, this, ThirdPartyLoginType.GOOGLE)
                }
            }

            is LoginSelectIntent.NavigateToLoginActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // shareId and sharePwd are read when the coroutine runs, not when the intent
                    // arrives.
                    _eventFlow.emit(NavigateToLoginEvent(_uiState.value.shareId, _uiState.value.sharePwd))
                }
            }

            is LoginSelectIntent.NavigateToSignUpActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(NavigateToSignUpEvent(_uiState.value.shareId, _uiState.value.sharePwd))
                }
            }

            LoginSelectIntent.NavigateToTestFunActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(NavigateToTestFunEvent)
                }
            }

            LoginSelectIntent.NavigateToDebugConfigActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _eventFlow.emit(NavigateToDebugConfigEvent)
                }
            }

            is NavigateToFireBaseSignUpFailure -> {
                _uiState.value = _uiState.value.copy(isLoading = false)
                // A null or empty message only skips the user-facing message; logging and failure
                // reporting still run.
                if (!intent.message.isNullOrEmpty()) {
                    postMessage(intent.message)
                }
                FailureListener.onFailure(this)
                JsonLogger.d("updateFireBaseSignUpFailure message = ${intent.message} , exception = ${intent.exception}")
                // loginType is whichever provider was last chosen, or GOOGLE if none was chosen
                // yet.
                AnalyticsTracker.logLoginError(
                    _uiState.value.loginType,
                    "message = ${intent.message} , exception = ${intent.exception}"
                )
            }
        }
    }

    private fun refreshSession(viewModel: LoginViewModel) {
        viewModel.run {
            // Values are captured before launch, so the event carries the state at call time.
            val shareId = _uiState.value.shareId
            val sharePwd = _uiState.value.sharePwd
            CoroutineScope(Dispatchers.Main).launch {
                _eventFlow.emit(RefreshSessionEvent(shareId, sharePwd))
            }
        }
    }
}
