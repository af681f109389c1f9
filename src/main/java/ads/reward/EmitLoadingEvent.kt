/*
 * Emits GoShare.INSTANCE on the view model's event flow when invoked.
 */
package ads.reward

class EmitLoadingEvent(private val viewModel: RewardAdViewModel) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(GoShare.INSTANCE)
    }
}
