/*
 * Emits OnSeekTo with the position, and only after emit returns copies uiState with
 * currentPosition set to that position.
 */
package app.preview

internal class SeekToPosition(
    private val viewModel: PreviewVideoViewModel,
    private val position: Long,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(OnSeekTo(position))
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(currentPosition = position)
    }
}
