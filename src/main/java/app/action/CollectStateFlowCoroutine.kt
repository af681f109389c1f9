/*
 * Emits a FinishSelfAction carrying whether the submit button is currently shown.
 */
package app.action

suspend fun CollectStateFlowCoroutine(viewModel: DirectoryCompressListViewModel) {
    val currentState = viewModel._state.value
    viewModel._events.emit(
        FinishSelfAction(currentState.isShowSubmitButton)
    )
}
