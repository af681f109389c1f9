package app.upload

/**
 * Emits SignUpUiState to the view model's state SharedFlow.
 *
 * @param viewModel The UploadListViewModel owning the state SharedFlow.
 */
class EmitStateCoroutine(
    private val viewModel: UploadListViewModel,
) {
    suspend fun run() {
        // emit can suspend while a subscriber's buffer is full, so callers launch this instead of
        // awaiting it.
        viewModel.state.emit(SignUpUiState)
    }
}
