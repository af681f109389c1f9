/*
 * Turns each NavigationEvent into a screen action started from the given MainActivity. Most
 * branches open another screen through a helper or an Intent, with the activity as context. Back
 * finishes the activity. Preview first clears a global flag. The event carries whatever each
 * target needs, such as a url, a title resource or an intent item.
 */
package app.main

import android.content.Intent
import analytics.AnalyticsTracker
import app.directory.NavigateBackEvent
import app.directory.NavigateToBrineVanList
import app.directory.NavigateToGalteFenList
import app.directory.NavigateToPreviewEvent
import app.directory.NavigateToWebEvent
import app.directory.NavigationEvent
import app.directory.OpenTransferEvent
import app.files.LinkOpener
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import w.AppContextHolder

internal fun mainEventLambda(it: NavigationEvent, activity: MainActivity) {
    when (it) {
        is OpenTransferEvent -> {
            // 打开传输事件埋点
            AnalyticsTracker.logTransferButtonClick(MainScreenType.Discover)
            
            // The transfer screen opens on its UPLOAD page after the click is logged.
            AppContextHolder.openTransfer(
                activity,
                TransferIntentItem(TransferPageType.UPLOAD)
            )
        }

        is NavigateToWebEvent -> {
            // The event's Int title is passed as titleRes, along with the url.
            MainActivity.openH5Page(
                activity,
                H5IntentItem(
                    url = it.url,
                    titleRes = it.title
                )
            )
        }

        is NavigateToBrineVanList -> {
            AppContextHolder.openBrineVanList(
                activity,
                brineVanListIntentItem = it.item
            )
        }

        is NavigateToGalteFenList -> {
            // The item goes under the key "extra_directory_intent_item", so the target must read
            // it with that same key.
            val intent = Intent(activity, GalteFenListActivity::class.java)
            intent.putExtra("extra_directory_intent_item", it.item)
            activity.startActivity(intent)
        }

        NavigateBackEvent -> {
            // Back finishes this activity.
            activity.finish()
        }

        is NavigateToPreviewEvent -> {
            // The global ready flag is set to false before LinkOpener receives the item.
            MyApplication.ready = false
            LinkOpener.openPreview(activity, it.item)
        }
    }
}
