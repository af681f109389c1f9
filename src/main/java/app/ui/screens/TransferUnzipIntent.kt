package app.ui.screens

/** What the transfer-unzip screen asks of TransferUnzipViewModel.onIntent. */
sealed class TransferUnzipIntent

data object OnResumeAll : TransferUnzipIntent()
data object OnResumeClickIntent : TransferUnzipIntent()
data object OnPauseAllClick : TransferUnzipIntent()
data object OnLoadMore : TransferUnzipIntent()
data object OnRefresh : TransferUnzipIntent()

/** One-shot events from TransferUnzipViewModel to its screen. */
sealed class TransferUnzipEvent

// The navigate-to-directory event, as the collectors name it.
typealias NavigateToDirectoryIntent = NavigateToBrineVanListActivity
