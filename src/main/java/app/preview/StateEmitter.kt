/*
 * Emits OnBackClickWithAd with the ad-visibility flag read from uiState when invoked.
 */
package app.preview

class StateEmitter(
    private val viewModel: PreviewVideoViewModel
) { suspend operator fun invoke() {
    viewModel.eventFlow.emit(
        OnBackClickWithAd(viewModel.uiState.value.isAdShow)
    )
 }
}
