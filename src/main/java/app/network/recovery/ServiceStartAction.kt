/*
 * Detaches the service's task callback from the download manager, then its state callback from the
 * upload manager.
 */
package app.network.recovery

import app.download.DownloadTaskManager
import app.download.UploadManager

import com.cloud.sophon.android.android.service.mainService.MainServerService

import kotlinx.coroutines.CoroutineScope

class ServiceStartAction(private val service: MainServerService) {
    /**
     * As a member extension on CoroutineScope, it can only be invoked with a scope as receiver.
     */
    suspend operator fun CoroutineScope.invoke() {
        DownloadTaskManager.removeListener(service.taskCallback)
        UploadManager.removeListener(service.stateCallback)
    }
}
