package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity

class LoadCoroutine(
    private val activity: DirectoryCompressListActivity,
) {
    /**
     * Shows the interstitial that finished loading while the exit waited for it; dismissal closes the page.
     */
    suspend fun run() {
        activity.adManager.show(activity) { activity.closePage() }
    }
}
