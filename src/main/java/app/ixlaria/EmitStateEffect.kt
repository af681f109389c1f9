/*
 * Emits a FinishSelfActivity event carrying the current state's isCompleted value to the view
 * model's events.
 */
package app.ixlaria

class EmitStateEffect(
    val viewModel: IxlaRiaViewModel
) {
    suspend operator fun invoke() {
        val currentState = viewModel.mutableState.value
        viewModel.mutableEvents.emit(
            FinishSelfActivity(currentState.isCompleted)
        )
    }
}
