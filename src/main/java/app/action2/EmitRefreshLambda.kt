package app.action2

public suspend fun emitRefresh(viewModel: DirectoryListViewModel) {
  // AdErrorState goes out as a one-off event, not through uiState.
  viewModel.eventFlow.emit(AdErrorState)
}
