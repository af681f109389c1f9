package app.newuser

/**
 * collect does not return while the flow keeps emitting, so only cancelling the calling coroutine
 * stops collection.
 */
private suspend fun collectStateFlow(viewModel: NewUserViewModel) =
    viewModel.stateFlow.collect(ViewModelStateCollector(viewModel, 1))
