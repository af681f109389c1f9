package app.download.ui

import app.download.DownloadTaskManager

/**
 * Detaches the view model's download task listener from the download manager.
 */
class AwaitTaskRefreshCoroutine(private val viewModel: SearchViewModel) {
    /** Removes the download task observer from the shared download manager. */
    suspend fun run() {
        // Only the view model's own observer is detached; other listeners stay registered.
        DownloadTaskManager.removeListener(viewModel.observer)
    }
}
