package app.action

/**
 * Reads the state once when called; later changes to the state are not reflected.
 */
suspend fun CollectStateFlowCoroutine(viewModel: DirectoryCompressListViewModel) {
    val currentState = viewModel.stateFlow.value
    viewModel.eventFlow12.emit(
        FinishSelfAction(currentState.isShowSubmitButton)
    )
}
