package app.upload

import app.download.UploadManager

/**
 * Registers the view model's upload observer with [UploadManager].
 */
class UploadStateCollector(private val viewModel: UploadListViewModel) {
    /**
     * Returns right after registering the observer and does not wait for any updates.
     */
    suspend operator fun invoke() {
        UploadManager.addListener(viewModel.uploadObserver)
    }
}
