/*
 * Emits SearchUiState once into the main view model's event flow.
 */
package app.main

class EmitInitialEvent(private val viewModel: MainViewModel) {

    suspend fun emit() {
        viewModel.eventFlow.emit(SearchUiState)
    }
}
