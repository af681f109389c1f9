/*
 * Suspending callable that emits a navigate-to-login event carrying the share id, read from the
 * current UI state when invoked.
 */
package app.loginselect

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

class EmitNavigateToLoginLambda(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(
            NavigateToLoginActivity(
                item = LoginIntentItem(shareId = viewModel._uiState.value.shareId)
            )
        )
    }
}
