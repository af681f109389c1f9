/*
 * Moves the crawler task load off the calling thread.
 */
package app.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [LoadCrawlerTasksLambda] on the IO dispatcher.
 */
class LoadInIoLambda(private val viewModel: UploadListViewModel) {
    /**
     * The load receives this withContext scope, and the call returns only when the load ends.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        LoadCrawlerTasksLambda(viewModel, this)()
    }
}
