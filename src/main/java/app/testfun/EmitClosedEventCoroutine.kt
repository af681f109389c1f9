package app.testfun

internal class EmitClosedEventCoroutine(
    private val viewModel: TestFunViewModel
){
    /**
     * Emits only RefreshIntent; state is left unchanged.
     */
    suspend operator fun invoke(){
        viewModel.emitEvent(TestFunEvent.RefreshIntent)
    }
}
