/*
 * Emits the RefreshEvent object on the view model's event flow when invoked.
 */
package ads.reward

class EmitRefreshEvent(
    private val viewModel: RewardAdViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(RefreshEvent)
    }
}
