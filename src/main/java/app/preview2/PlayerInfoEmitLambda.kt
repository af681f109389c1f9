/*
 * Emits OnFinishSelfActivity carrying playerState's isAdShow flag as read at emit time.
 */
package app.preview2

suspend fun playerInfoEmitLambda(viewModel: PreviewPlayerViewModel) {
    viewModel.events.emit(
        OnFinishSelfActivity(
            viewModel.playerState.value.isAdShow
        )
    )
}
