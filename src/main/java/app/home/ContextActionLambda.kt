/*
 * Wraps a Context and an integer kind as a no-argument callback. Invoking it picks one home-screen
 * action by kind: log an analytics event and open the upload transfer manager, start the channel
 * or recommend activity, finish the host activity, or start login. Kinds 3, 4 and 6 cast the
 * context to Activity, so they need an Activity context.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.android.activities.channel.recommend.RecommendActivity
import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import app.media.MediaRequestHelper
import app.navigation.AppContextHolder

class ContextActionLambda(
    private val context: Context,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val context = context

        // Kinds 0 and 2 differ only in the analytics call made first. Both then open the transfer
        // manager on the UPLOAD page.
        when (kind) {
            0 -> {
                AnalyticsTracker.logTransferButtonClick(MainScreenType.Home)
                AppContextHolder.openTransferManager(
                    context,
                    TransferIntentItem(TransferPageType.UPLOAD)
                )
            }
            1 -> {
                AnalyticsTracker.logEvent(
                    "home_group_entry_click",
                    mapOf("content" to "")
                )
                context.startActivity(Intent(context, ChannelActivity::class.java))
            }
            2 -> {
                AnalyticsTracker.logEvent(
                    "group_chat_cloud_transfer_click",
                    mapOf("content" to "")
                )
                AppContextHolder.openTransferManager(
                    context,
                    TransferIntentItem(TransferPageType.UPLOAD)
                )
            }
            3 -> {
                (context as Activity).finish()
            }
            4 -> {
                (context as Activity).finish()
            }
            5 -> {
                context.startActivity(Intent(context, RecommendActivity::class.java))
            }
            6 -> {
                (context as Activity).finish()
            }
            else -> {
                // Any kind outside 0 to 6, negatives included, falls through to login with a null
                // second argument.
                MediaRequestHelper.startLogin(context, null)
            }
        }
    }
}
