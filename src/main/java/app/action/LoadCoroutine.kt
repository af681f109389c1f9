package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity

class LoadCoroutine(
    private val activity: DirectoryCompressListActivity,
) {
    /**
     * Suspends for as long as awaitDirectoryLoad runs on this activity.
     */
    suspend fun run() {
        DirectoryCompressListActivity.awaitDirectoryLoad(activity)
    }
}
