package app.editpdf

/**
 * Forwards the given SendCodeIntent unchanged to the view model's postEvents.
 */
suspend fun emitEventCoroutine(viewModel: OverlayEditViewModel, intent: SendCodeIntent) {
	viewModel.postEvents(intent)
}
