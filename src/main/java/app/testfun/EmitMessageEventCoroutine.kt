package app.testfun

internal class EmitMessageEventCoroutine(
    private val viewModel: TestFunViewModel
){
    /**
     * Emits ShowMessage, which carries no data, so every call emits the same event.
     */
    suspend operator fun invoke(){
        viewModel.emitEvent(TestFunEvent.ShowMessage)
    }
}
