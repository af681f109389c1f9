package app.main

class EventEmitter(
    private val viewModel: MainViewModel
) {
    /**
     * emit may suspend until eventFlow accepts AdMobRetryEvent.
     */
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(AdMobRetryEvent)
    }
}
