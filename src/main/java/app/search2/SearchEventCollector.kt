/*
 * Turns each navigation event into one action on the search activity. A reset logs an analytics
 * event and closes the screen, a brine-van event opens that list screen, and a preview event opens
 * the preview channel.
 */
package app.search2

import android.content.Intent
import analytics.AnalyticsTracker
import app.files.LinkOpener
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.search.SearchChannelActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

internal class SearchEventCollector(
    private val activity: SearchChannelActivity
) {
    suspend fun invoke(event: NavigationEvent) {
        when (event) {
            ResetEvent -> {
                AnalyticsTracker.logEvent(
                    "back_home_page",
                    mapOf("content" to "")
                )
                // The analytics event is logged before finish, so it is sent even though the
                // screen closes.
                activity.finish()
            }

            is NavigateToBrineVanListActivity -> {
                // The intent carries no extras, so the target screen must read the item from the
                // cache under the same key.
                val intent = Intent(activity, BrineVanListChannelActivity::class.java)
                // The item is handed over through the shared cache, not through the intent extras
                SharedDataCache.putData(
                    event.item,
                    "extra_directory_intent_item"
                )
                activity.startActivity(intent)
            }

            is NavigateToPreviewActivity -> {
                // The flag is set before openPreviewChannel runs, so any code that reads it while
                // opening sees true.
                MyApplication.ready = true
                LinkOpener.openPreviewChannel(activity, event.item)
            }
        }
    }
}
