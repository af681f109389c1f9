/*
 * Every 500 ms while the scope is active, pushes the current download's item into the task's
 * progress and sends it as an OnDownload intent to the item sink.
 */
package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ActivityTimerAction() {
    suspend fun CoroutineScope.run() {
        if (!isActive) return@run
        delay(500)
        while (true) {
            // With no current item, this tick updates and sends nothing.
            val item = SingleFileDownloadManager.currentItem?.let { fid ->
                fid.toDownloadItem().also {
                    SingleFileDownloadManager.downloadTask?.updateProgress(it)
                }
            }
            item?.let {
                SingleFileDownloadManager.itemSink?.handleIntent(app.preparefile.OnDownload(it))
            }
            if (!isActive) return@run
            delay(500)
        }
    }
}
