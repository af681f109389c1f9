/*
 * Unsubscribes the activity's event handler from UploadManager and its state listener from
 * DownloadTaskManager, undoing what the init coroutine registers.
 */
package app.webview

import app.download.DownloadTaskManager
import app.download.UploadManager
import com.cloud.sophon.android.android.activities.base.BaseActivity

class ActivityResumeCoroutine(private val activity : BaseActivity) {
    suspend operator fun invoke() {
        UploadManager.removeListener(activity.eventHandler)
        DownloadTaskManager.removeListener(activity.stateListener)
    }
}
