package app.main

class ViewModelEventEmitter(
    private val viewModel: MainViewModel
) {
    /**
     * emit may suspend until eventFlow4 accepts PreviewViewModel.
     */
    suspend operator fun invoke() {
        viewModel.eventFlow4.emit(PreviewViewModel)
    }
}
