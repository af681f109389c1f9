/*
 * Suspending callable that emits the Facebook login event onto the view model's events.
 */
package app.loginselect

class EmitFacebookLoginEventLambda(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(LoginSelectEvent.FacebookLoginEvent)
    }
}
