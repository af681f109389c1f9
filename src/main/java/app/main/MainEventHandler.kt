/*
 * Turns each navigation action from the main screen into its effect: starting another activity,
 * opening a preview, H5 page or in-browser web page through helper launchers, switching the main
 * view model to another screen, or doing nothing. The handler keeps only the MainActivity it was
 * built with and uses it as the context for every Intent and launcher call. Nothing is remembered
 * between calls, so each action is handled on its own and the same action can be handled again.
 */
package app.main

import android.content.Intent
import analytics.AnalyticsTracker
import app.browser.BrowserWebLauncher
import app.files.LinkOpener
import app.home.ClearEvent
import app.home.NavigateToWebInBrowser
import app.home.NavigationAction
import app.home.NavigationEmpty
import app.home.NavigationIgnored
import app.home.NavigationNone
import app.home.NavigationToBot
import app.home.NavigationToH5
import app.home.NavigationToOldUserGuide
import app.home.NavigationToPreview
import app.home.NavigationToRecentFile
import app.home.NavigationToSearch
import app.home.NavigationToTools
import app.home.ShowLoadingEvent
import com.cloud.sophon.android.android.activities.bot.BotActivity
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.recentfile.RecentFileActivity
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.models.enums.MainScreenType
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.models.enums.IntentWayType
import com.cloud.sophon.android.android.models.intent.SubscriptionIntentItem
import com.cloud.sophon.android.android.models.views.RecentFileIntentItem

class MainEventHandler(
    private val activity: MainActivity
) {
    /**
     * Object actions are matched by equality and data-carrying ones by type checks, which
     * smart-cast the event so its item or hidden field can be read; the three no-op actions fall
     * through to Unit.
     */
    fun handle(event: NavigationAction) {
        when (event) {
            NavigationNone,
            NavigationIgnored,
            NavigationEmpty -> Unit
            is NavigationToPreview -> {
                // Clears the application-wide ready flag on MyApplication before the preview
                // opens; nothing in this handler sets it back.
                MyApplication.ready = false
                LinkOpener.openPreview(
                    context = activity,
                    item = event.item
                )
            }
            is NavigationToSearch -> {
                activity.startActivity(Intent(activity, BrowserSearchActivity::class.java))
            }
            is NavigationToH5 -> MainActivity.openH5Page(activity, event.item)
            is NavigationToRecentFile -> {
                // The hidden flag picks which analytics event is logged, so hidden and recent list
                // views are counted apart, yet both open the same RecentFileActivity.
                if (event.hidden) {
                    AnalyticsTracker.logEvent("view_hide_list_file", mapOf("content" to ""))
                } else {
                    AnalyticsTracker.logEvent("view_recent_list_file", mapOf("content" to ""))
                }
                val recentFileIntent = Intent(activity, RecentFileActivity::class.java)
                // The flag travels wrapped in RecentFileIntentItem under the key
                // extra_login_intent_item, so the receiving activity must read that same key.
                recentFileIntent.putExtra("extra_login_intent_item", RecentFileIntentItem(event.hidden))
                activity.startActivity(recentFileIntent)
            }
            is NavigateToWebInBrowser -> BrowserWebLauncher.startBrowserWebActivity(
                context = activity,
                intentItem = event.item
            )
            NavigationToTools -> {
                // The tools live on the PDF tab of the main screen.
                activity.mainViewModel().handleIntent(ScreenChange(MainScreenType.PDF))
            }
            NavigationToBot -> {
                activity.startActivity(Intent(activity, BotActivity::class.java))
            }
            NavigationToOldUserGuide -> {
                activity.startActivity(Intent(activity, OldUserGuideActivity::class.java))
            }
            ClearEvent -> activity.startActivity(Intent(activity, LoginSelectActivity::class.java))
            ShowLoadingEvent -> SubscriptionActivity.startSubscription(
                activity,
                SubscriptionIntentItem(
                    intentType = IntentWayType.MAIN_HOME
                )
            )
        }
    }
}
