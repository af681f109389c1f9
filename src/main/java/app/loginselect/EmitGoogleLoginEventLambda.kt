/*
 * Suspending callable that emits the Google login event onto the view model's events.
 */
package app.loginselect

class EmitGoogleLoginEventLambda(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(LoginSelectEvent.GoogleLoginEvent)
    }
}
