/*
 * Opens an empty child coroutine scope with DownloadTaskManager as receiver, then returns.
 */
package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

    suspend fun CoroutineScope.launchScopeLambda() {
        DownloadTaskManager.apply {
            coroutineScope {
            }
        }
    }
