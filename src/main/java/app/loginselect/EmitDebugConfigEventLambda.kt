/*
 * Suspending callable that emits the debug-configuration event onto the view model's events.
 */
package app.loginselect

class EmitDebugConfigEventLambda(
    private val viewModel: LoginViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._events.emit(LoginSelectEvent.DebugConfigEvent)
    }
}
