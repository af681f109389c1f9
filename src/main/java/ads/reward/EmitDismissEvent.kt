/*
 * Emits the DismissEvent object on the view model's event flow when invoked.
 */
package ads.reward

class EmitDismissEvent(
    private val viewModel: RewardAdViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(DismissEvent)
    }
}
