/*
 * Turns each navigation event into an action on the activity. The action is opening the upload
 * transfer page, previewing an item, starting search, finishing the activity or setting an OK
 * result.
 */
package app.galtefen

import android.app.Activity
import android.content.Intent
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import app.common.AppContextHolder
import app.files.LinkOpener

class NavigationEventHandler(
    private val activity: GalteFenListActivity
) {
    suspend fun handle(event: NavigationEvent) {
        // Subtypes matched with is carry data. EmptyEvent and CloseEvent are matched by equality.
        when (event) {
            is PlayerAction -> {
                AppContextHolder.openTransfer(activity, TransferIntentItem(TransferPageType.UPLOAD))
            }

            is NavigateToPreview -> {
                MyApplication.ready = false
                LinkOpener.openPreview(activity, event.item)
            }

            EmptyEvent -> {
                activity.startActivity(Intent(activity, SearchActivity::class.java))
            }

            CloseEvent -> {
                activity.finish()
            }

            is NavigateToLauncher -> {
                val bundle = event.bundle
                val activityResultInfoData = Intent()
                // The flag is first set to true explicitly. putExtras then copies the whole
                // bundle, so the bundle's own value for this key replaces that true.
                if (bundle.containsKey("share_files_task_completed")) {
                    activityResultInfoData.putExtra("share_files_task_completed", true)
                }
                activityResultInfoData.putExtras(bundle)
                // Only the result is set here; the activity is not finished, so the caller gets
                // the result when the activity closes.
                activity.setResult(Activity.RESULT_OK, activityResultInfoData)
            }
        }
    }
}
