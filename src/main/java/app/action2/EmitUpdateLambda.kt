package app.action2

public suspend fun emitUpdate(viewModel: DirectoryListViewModel) {
  // The search event goes out as a one-off event, not through uiState.
  viewModel.eventFlow.emit(NavigateToSearchActivity.INSTANCE)
}
