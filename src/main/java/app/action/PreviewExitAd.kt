/*
 * Calls the ad manager's reloadAfterShow for the PREVIEW_FILE_EXIT interstitial position; run does
 * nothing else.
 */
package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

class PreviewExitAd(
    private val activity: DirectoryCompressListActivity,
) {
    suspend fun run() {
        val position = InterstitialPosition.PREVIEW_FILE_EXIT;
        activity.adManager.reloadAfterShow(position)
    }
}
