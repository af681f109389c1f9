/*
 * Emits the CloseEvent object on the view model's event flow when invoked.
 */
package ads.reward

class EmitCloseEvent(
    private val viewModel: RewardAdViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(CloseEvent)
    }
}
