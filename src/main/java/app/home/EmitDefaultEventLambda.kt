/*
 * Emits ShowLoadingEvent on the home view model's event flow when invoked.
 */
package app.home

class EmitDefaultEventLambda(
    private val viewModel: HomeViewModel
){
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(ShowLoadingEvent)
    }
}
