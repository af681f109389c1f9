/*
 * Restarts one upload by stopping its running job and then starting it again as a fresh
 * UploadItem, logging the task before each step. If stopping throws, nothing is restarted. If the
 * network state is NONE, the task stays stopped.
 */
package app.webview

import app.data.model.UploadItem
import app.log.JsonLogger
import app.download.UploadManager
import network.AppLogger
import network.NetworkState

class UploadManageCoroutine(private val taskId: Long) {
    suspend operator fun invoke() {
        try {
            JsonLogger.instance.logObjects(
                "addUploadManageList", UploadManager.getTaskById(
                    taskId
                )
            )
            UploadManager.stopUploadJob(taskId)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            JsonLogger.instance.logObjects(
                "addUploadManageList1", UploadManager.getTaskById(
                    taskId
                )
            )
            if (AppLogger.networkState == NetworkState.NONE) return
            UploadManager.startTask(UploadItem(taskId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
