/*
 * Emits ClearEvent on the home view model's event flow when invoked.
 */
package app.home

class EmitEventLambda(
    private val viewModel: HomeViewModel
){
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(ClearEvent)
    }
}
