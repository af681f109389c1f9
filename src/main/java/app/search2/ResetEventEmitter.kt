/*
 * Emits ResetEvent into the view model's _events, suspending until it is accepted.
 */
package app.search2

class ResetEventEmitter(
    private val viewModel: SearchViewModel
) {
    suspend fun emit() {
        viewModel._events.emit(ResetEvent)
    }
}
