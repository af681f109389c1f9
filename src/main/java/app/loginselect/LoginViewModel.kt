/*
 * Turns login-screen intents into updates of a StateFlow of LoginSelectModel and into one-off
 * events on a SharedFlow. A provider button sets loading and the login type, logs the click, then
 * runs an emit lambda. The Firebase callbacks request a fresh ID token and pass it, with the
 * provider type, to ThirdPartyLoginAction. A missing token becomes a
 * NavigateToFireBaseSignUpFailure intent fed back through handleIntent, which clears loading and
 * reports the error. The share id and password stored by updateLoginSelectIntentItem are read
 * later by refreshSession.
 */
package app.loginselect

import androidx.lifecycle.viewModelScope
import app.callback.FailureListener
import app.log.JsonLogger
import app.webview.MessageViewModel
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.LoginSelectIntentItem
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.android.models.views.LoginIntroductoryPage
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType
import com.cloud.sophon.android.models.requests.dto.ThirdPartyLoginRequestDto
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel() : MessageViewModel() {

    /**
     * Google is the default loginType until a provider button is pressed, and the failure branch
     * reports whichever type was set last.
     */
    val _uiState = MutableStateFlow(LoginSelectModel(
        isLoading = false,
        loginType = ThirdPartyLoginType.GOOGLE,
        shareId = null,
        sharePwd = null,
        debugConfigItem = DebugConfigItem(),

        introductoryPageList = listOf(
            LoginIntroductoryPage(R.drawable.ic_login_top_01, R.string.intro_title_1, R.string.intro_subtitle_1),
            LoginIntroductoryPage(R.drawable.ic_login_top_02, R.string.intro_title_2, R.string.intro_subtitle_2),
            LoginIntroductoryPage(R.drawable.ic_login_top_03, R.string.intro_title_3, R.string.intro_subtitle_3)
        )
    ))
    val uiStateFlow: StateFlow<LoginSelectModel> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects eventFlow is dropped rather than
     * queued.
     */
    val _events = MutableSharedFlow<LoginSelectEvent>()
    val eventFlow = _events.asSharedFlow()

    /**
     * Each branch copies the current state, so fields it does not name keep their values.
     */
    fun handleIntent(intent: LoginSelectIntent) {

        when (intent) {
            is UpdateLoadingVisibility -> _uiState.value = _uiState.value.copy(isLoading = intent.isLoading)

            is NavigateToFaceBookSignIn -> {
                val type = ThirdPartyLoginType.FACEBOOK
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    loginType = type
                )
                AnalyticsTracker.logLoginClick(type)
                // This runs in a new Main-dispatcher scope, not in viewModelScope, so clearing the
                // view model does not cancel this launch.
                CoroutineScope(Dispatchers.Main).launch {
                    EmitFacebookLoginEventLambda(this@LoginViewModel)()
                }
            }

            is NavigateToGoogleLogin -> {
                val type = ThirdPartyLoginType.GOOGLE
                _uiState.value = _uiState.value.copy(
                    isLoading = true,
                    loginType = type
                )
                AnalyticsTracker.logLoginClick(type)
                CoroutineScope(Dispatchers.Main).launch {
                    EmitGoogleLoginEventLambda(this@LoginViewModel)()
                }
            }

            is ActivityOnStart -> {
                // 启动时检查地区（异步，不阻塞UI）
                viewModelScope.launch {
                    // Runs in viewModelScope; checkRegion catches its own exceptions, so nothing
                    // escapes into this scope.
                    checkRegion()
                }
            }

            is FaceBookSignUpFromFileBaseCallback -> {
                // getIdToken(true) forces a refreshed token. The listener receives the task
                // whether it succeeded or failed, and a null user skips the request entirely.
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
                // The navigation branches only emit an event and leave the state untouched.
                CoroutineScope(Dispatchers.Main).launch {
                    EmitNavigateToLoginLambda(this@LoginViewModel)()
                }
            }

            is LoginSelectIntent.NavigateToSignUpActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    EmitNavigateToSignUpLambda(this@LoginViewModel)()
                }
            }

            is NavigateToTestFunActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    EmitTestFunEventLambda(this@LoginViewModel)()
                }
            }

            is NavigateToDebugConfigActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    EmitDebugConfigEventLambda(this@LoginViewModel)()
                }
            }

            is NavigateToFireBaseSignUpFailure -> {
                _uiState.value = _uiState.value.copy(isLoading = false)
                // A null or empty message is not posted, but the listener, the log and the
                // analytics still run.
                if (!intent.message.isNullOrEmpty()) {
                    postMessage(intent.message)
                }
                FailureListener.onFailure(this)
                JsonLogger.d("updateFireBaseSignUpFailure message = ${intent.message} , exception = ${intent.exception}")
                // loginType here is the one set by the last provider button, or GOOGLE if none was
                // pressed.
                AnalyticsTracker.logLoginError(
                    _uiState.value.loginType,
                    "message = ${intent.message} , exception = ${intent.exception}"
                )
            }
        }
    }

    /**
     * refreshSession reads these two fields, so this must be called before it for the values to
     * reach navigation.
     */
    fun updateLoginSelectIntentItem(item: LoginSelectIntentItem) {
        _uiState.value = _uiState.value.copy(shareId = item.shareId, sharePwd = item.password)
    }

    /**
     * Sends the Firebase ID token of a signed-in user to the third-party login; a failed token
     * request ends the sign-in as a failure.
     */
    private fun updateFireBaseSignUpSuccess(task: Task<GetTokenResult>, viewModel: LoginViewModel, loginType: ThirdPartyLoginType) {
        // A failed task gives null, and so does a successful one with no token. In the second case
        // task.exception is null, so the failure carries a null message and a null exception.
        val token = if (task.isSuccessful) task.result?.token else null
        if (token == null) {
            viewModel.handleIntent(NavigateToFireBaseSignUpFailure(task.exception?.message, task.exception))
            return
        }
        // Launched in viewModelScope, so the backend login is cancelled if the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            ThirdPartyLoginAction(ThirdPartyLoginRequestDto(loginType, token), viewModel, loginType, true)()
        }
    }

    /**
     * viewModel defaults to this. shareId and sharePwd are read before the launch, so navigation
     * uses the values current at the call.
     */
    fun refreshSession(viewModel: LoginViewModel = this) {
        viewModel.run {
            val shareId = _uiState.value.shareId
            val sharePwd = _uiState.value.sharePwd
            CoroutineScope(Dispatchers.Main).launch {
                EmitNavigateToMainLambda(viewModel, shareId, sharePwd)()
            }
        }
    }
}
