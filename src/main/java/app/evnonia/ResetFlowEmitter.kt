package app.evnonia

class ResetFlowEmitter(
    private val viewModel: EvnoNiaViewModel
) {
    /**
     * Suspends until eventFlow8 accepts IdleEvent, so call it from a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.eventFlow8.emit(IdleEvent)
    }
}
