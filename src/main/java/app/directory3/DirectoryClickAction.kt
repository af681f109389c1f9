/*
 * Maps a numeric button type to a navigation step from the directory operation screen. Types 0, 1
 * and 2 each open the transfer manager: 0 opens it on its upload page, and 1 and 2 on its download
 * page. Each passes the page choice as a TransferIntentItem extra and logs the same analytics
 * event. Any other value instead hands a rewarded-video-dismissed intent to the activity's view
 * model. Because the class implements () -> Unit, an instance can be passed wherever a plain click
 * callback is expected.
 */
package app.directory3

import android.content.Intent
import analytics.AnalyticsTracker
import app.log.LogTags
import app.logging.logTagFor
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType

class DirectoryClickAction(
    private val activity: DirectoryOperationActivity, private val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {//上传
                val transferIntentItem =
                    TransferIntentItem(TransferPageType.UPLOAD)
                val intent = Intent(activity, TransferManagerActivity::class.java)
                intent.putExtra("extra_login_intent_item", transferIntentItem)
                activity.startActivity(intent)
                AnalyticsTracker.logEvent("open_transfrt_button_page", mapOf("content" to ""))
            }
            // Type 1 builds exactly the same download intent and event as type 2, so the two
            // buttons behave identically.
            1 -> {
                val transferIntentItem =
                    TransferIntentItem(TransferPageType.DOWNLOAD)
                val intent = Intent(activity, TransferManagerActivity::class.java)
                intent.putExtra("extra_login_intent_item", transferIntentItem)
                activity.startActivity(intent)
                AnalyticsTracker.logEvent("open_transfrt_button_page", mapOf("content" to ""))
            }
            2 -> {//下载
                val transferIntentItem =
                    TransferIntentItem(TransferPageType.DOWNLOAD)
                val intent = Intent(activity, TransferManagerActivity::class.java)
                intent.putExtra("extra_login_intent_item", transferIntentItem)
                activity.startActivity(intent)
                AnalyticsTracker.logEvent("open_transfrt_button_page", mapOf("content" to ""))
            }
            else -> {
                logTagFor(LogTags.REWARDED_AD)
                // viewModel is nullable. If the activity has none, nothing is handled and only the
                // log tag call has run.
                activity.viewModel?.handleIntent(RewardedVideoDismissed.instance)
            }
        }


    }
}
