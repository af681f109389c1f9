/*
 * Holds the login screen's state and turns user intents into state changes and one-shot navigation
 * events. Each LoginIntent passed to handleIntent either copies new fields into the LoginUiState
 * flow or emits a NavigationEvent subclass on a shared flow, and the companion functions emit
 * navigation events from outside. The screen collects both flows. A collector of the state flow
 * always sees the latest value, while a navigation event reaches only the subscribers that are
 * active when it is emitted.
 */
package app.login

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import app.download.UserGuideRepository
import app.login.LoginIntent.*
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import com.cloud.sophon.android.android.models.intent.MainIntentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : MessageViewModel() {

    private val mutableUiState = kotlinx.coroutines.flow.MutableStateFlow(
        LoginUiState()
    )
    /**
     * Exposes the same MutableStateFlow instance that the handlers replace with copies, so every
     * update is a whole new LoginUiState value.
     */
    val uiState = mutableUiState

    /**
     * Built with no replay and no buffer, so emit waits for active collectors, and an event
     * emitted while nothing collects is dropped rather than kept.
     */
    val mutableNavigationEvents =
        kotlinx.coroutines.flow.MutableSharedFlow<NavigationEvent>()

    val navigationEvents = mutableNavigationEvents
        .asSharedFlow()

    /**
     * Stores shareId as itemId, which both companion functions later read to build the
     * MainIntentItem.
     */
    fun updateLoginIntentItem(item: LoginIntentItem) {
        mutableUiState.value = mutableUiState.value.copy(userName = item.username, itemId = item.shareId)
    }

    fun handleIntent(intent: LoginIntent) {
        when (intent) {

            is SubmitLogin -> {
                // Sets isLoading before the coroutine starts; only the error and message handlers
                // here set it back to false.
                mutableUiState.value =
                    mutableUiState.value.copy(
                        isLoading = true,
                        userName = intent.username,
                        password = intent.password
                    )

                // This is false only when a retained guide exists with enabled explicitly false. A
                // null guide or a null enabled counts as enabled, for example null gives !(null ==
                // false), which is true.
                val isUserGuideEnable =
                    !(UserGuideRepository.getRetainedUserGuide()?.enabled == false)

                AnalyticsTracker.logEmailLoginClick()

                viewModelScope.launch {
                    emailLogin(
                        intent.username,
                        intent.password,
                        this@LoginViewModel,
                        isUserGuideEnable
                    )
                }
            }

            is ShowErrorIntent -> {
                mutableUiState.value =
                    mutableUiState.value.copy(
                        isLoading = false,
                        error = intent.error
                    )
            }

            is ShowMessageIntent -> {
                mutableUiState.value =
                    mutableUiState.value.copy(
                        isLoading = false,
                        message = intent.message
                    )
            }

            is ForgotPasswordIntent -> {
                AnalyticsTracker.logEvent(
                    "email_forget_password",
                    mapOf("content" to "")
                )

                // Read before launching, so the event carries the name as it was when the intent
                // arrived.
                val userName = mutableUiState.value.userName
                CoroutineScope(Dispatchers.Main).launch {
                    mutableNavigationEvents.emit(
                        NavigateToResetPassword(
                            LoginIntentItem(userName)
                        )
                    )
                }
            }

            is RegisterIntent -> {
                val userName = mutableUiState.value.userName
                CoroutineScope(Dispatchers.Main).launch {
                    mutableNavigationEvents.emit(
                        NavigateToSignUpActivity(
                            LoginIntentItem(userName)
                        )
                    )
                }
            }
        }
    }

    companion object
    {
        @JvmStatic
        fun emitLoginItem(viewModel: LoginViewModel) {
            // Runs in viewModelScope, so the emit is cancelled if the view model is cleared first.
            val currentState = viewModel.mutableUiState.value
            val item = currentState.itemId

            viewModel.viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    viewModel.mutableNavigationEvents.emit(
                        NavigateToSplashNewUserActivity(MainIntentItem(item, null))
                    )
                }
            }
        }

        // This sends an existing account on to the main screen, in a standalone main-thread scope
        // that outlives the view model.
        @JvmStatic
        fun emitCurrentLoginItem(viewModel: LoginViewModel) {
            val item = viewModel.mutableUiState.value.itemId
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.mutableNavigationEvents.emit(
                    NavigateToMainActivity(MainIntentItem(item, null))
                )
            }
        }
    }
}
