/*
 * Turns view-model event objects into navigation on the hosting activity: opening the transfer
 * manager on its upload page, leaving the page, or launching search. Any other event type matches
 * no branch and is ignored.
 */
package app.action

import android.content.Intent
import app.navigation.AppContextHolder
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType

class ActionCollector(private val activity: DirectoryCompressListActivity) {
    suspend fun collect(action: Any) {
        when (action) {
            is NavigateToTransferManagerAction -> {
                AppContextHolder.openTransferManager(
                    activity,
                    TransferIntentItem(
                        TransferPageType.UPLOAD,
                    ),
                )
            }

            is FinishSelfAction -> {
                // With an interstitial configured the exit goes through the ad, else the page closes.
                if (action.isAdShow) DirectoryCompressListActivity.handleExit(activity) else activity.finishPage()
            }

                        is NavigateToSearchAction -> {
                // No extras are attached and this page is not finished, so returning from search
                // comes back here.
                val intent = Intent(activity, SearchActivity::class.java);
                activity.startActivity(intent)
            }
        }
    }
}
