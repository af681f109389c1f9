package app.bot

import androidx.compose.runtime.State

// Requests the next page when enabled, more data exists and no load is running.
internal suspend fun PendingActionEffect(
    viewModel: BotViewModel,
    enabledState: State<Boolean>,
    uiState: State<BotUiState>
) {
    if (enabledState.value) {
        // Skips while the first page or an earlier page is still loading, so load requests never
        // overlap.
        if (uiState.value.hasMoreData && !uiState.value.isLoadingMore && !uiState.value.isInitialLoad) {
            viewModel.handleIntent(OnLoadMore.instance)
        }
    }
}
