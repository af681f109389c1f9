/*
 * Suspending callable that emits a navigate-to-sign-up event with a login intent item built from
 * default arguments only.
 */
package app.loginselect

import com.cloud.sophon.android.android.models.intent.LoginIntentItem

class EmitNavigateToSignUpLambda(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(
            NavigateToSignUpActivity(
                item = LoginIntentItem()
            )
        )
    }
}
