package app.main

class ViewModelEventEmitter(
    private val viewModel: MainViewModel
) {
    /**
     * emit may suspend until eventFlow accepts PreviewViewModel.
     */
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(PreviewViewModel)
    }
}
