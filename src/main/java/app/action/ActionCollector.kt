package app.action

import android.content.Intent
import app.navigation.AppContextHolder
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType

/**
 * Maps each screen action to navigation on the given activity. It keeps no state, so one instance
 * per event is enough.
 */
class ActionCollector(private val activity: DirectoryCompressListActivity) {
    suspend fun collect(action: ScreenAction) {
        // Any action that matches none of these cases does nothing.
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
                DirectoryCompressListActivity.finishSelf(activity);
            }

            // Matched by equality rather than by type, unlike the two cases above.
            ShowDirectoryEvent -> {
                val intent = Intent(activity, SearchActivity::class.java);
                activity.startActivity(intent)
            }
        }
    }
}
