/*
 * Suspending callable that emits the test event onto the view model's events.
 */
package app.loginselect

class EmitTestFunEventLambda(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(LoginSelectEvent.TestFunEvent)
    }
}
