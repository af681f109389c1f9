package app.main

class EventEmitter(
    private val viewModel: MainViewModel
) {
    /**
     * emit may suspend until eventFlow4 accepts AdMobRetryEvent.
     */
    suspend operator fun invoke() {
        viewModel.eventFlow4.emit(AdMobRetryEvent)
    }
}
