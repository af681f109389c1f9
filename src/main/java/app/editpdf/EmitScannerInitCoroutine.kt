package app.editpdf

/**
 * Posts DownloadTask2 as an event through the view model's postEvents.
 */
suspend fun emitScannerInitCoroutine(viewModel: OverlayEditViewModel) {
	viewModel.postEvents(DownloadTask2)
}
