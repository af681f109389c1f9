package app.action2

public suspend fun emitRefresh(viewModel: DirectoryListViewModel) {
  // The transfer-manager event goes out as a one-off event, not through uiState.
  viewModel.eventFlow.emit(NavigateToTransferManagerActivity.INSTANCE)
}
