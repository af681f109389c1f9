/*
 * Subscribes the activity's event handler to UploadManager and its state listener to
 * DownloadTaskManager, the same pair the resume coroutine removes.
 */
package app.webview

import app.download.DownloadTaskManager
import app.download.UploadManager
import com.cloud.sophon.android.android.activities.base.BaseActivity

class ActivityInitCoroutine(private val activity : BaseActivity) {
    suspend operator fun invoke() {
        UploadManager.addListener(activity.eventHandler)
        DownloadTaskManager.addListener(activity.stateListener)
    }
}
