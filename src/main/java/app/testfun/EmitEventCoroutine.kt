package app.testfun

class EmitEventCoroutine(private val viewModel: TestFunViewModel) {
    suspend operator fun invoke() {
        // HandleEventCoroutine answers this event by loading a native ad.
        viewModel.events.emit(ComposableLambdaSource)
    }
}
