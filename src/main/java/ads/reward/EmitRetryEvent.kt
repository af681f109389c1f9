/*
 * Emits the RetryEvent object on the view model's event flow when invoked.
 */
package ads.reward

class EmitRetryEvent(
    private val viewModel: RewardAdViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(RetryEvent)
    }
}
