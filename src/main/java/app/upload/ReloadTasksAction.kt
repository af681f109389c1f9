/*
 * Detaches the view model's uploadObserver from UploadManager and does nothing else.
 */
package app.upload

import app.download.UploadManager

class ReloadTasksAction(
    private val viewModel: UploadListViewModel,
) {

    suspend operator fun invoke() {
        UploadManager.removeListener(viewModel.uploadObserver)
    }
}
