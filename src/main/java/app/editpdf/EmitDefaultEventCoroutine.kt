/*
 * Posts ActionResetFileId as an event through the view model's postEvents.
 */
package app.editpdf

suspend fun emitDefaultEventCoroutine(viewModel: OverlayEditViewModel) {
	viewModel.postEvents(ActionResetFileId)
}
