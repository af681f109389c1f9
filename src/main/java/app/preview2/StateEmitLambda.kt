/*
 * Emits OnBackClick carrying playerState's isAdShow flag as read at emit time.
 */
package app.preview2

suspend fun stateEmitLambda(viewModel: PreviewPlayerViewModel) {
    viewModel.events.emit(
        OnBackClick(
            viewModel.playerState.value.isAdShow
        )
    )
}
