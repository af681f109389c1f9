package app.upload

/**
 * Emits ShowEnjoyDialogUploadEvent on the view model's events flow.
 *
 * @param viewModel The UploadListViewModel owning the events flow.
 */
class EmitStateCoroutine(
    private val viewModel: UploadListViewModel,
) {
    suspend fun run() {
        // emit can suspend while a subscriber's buffer is full, so callers launch this instead of
        // awaiting it.
        viewModel.events.emit(upload.ShowEnjoyDialogUploadEvent)
    }
}
