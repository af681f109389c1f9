package app.evnonia

class ResetFlowEmitter(
    private val viewModel: EvnoNiaViewModel
) {
    /**
     * Suspends until screenEvents accepts IdleEvent, so call it from a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.screenEvents.emit(IdleEvent)
    }
}
