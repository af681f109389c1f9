/*
 * Turns the search view model's navigation events into actions on the search screen. One coroutine
 * in the given scope collects sharedEvents. Each event either finishes the activity, starts the
 * BrineVan list with the item handed over through SharedDataCache, or opens a preview.
 */
package search2

import android.content.Intent
import analytics.AnalyticsTracker
import app.files.LinkOpener
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.application.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchCoroutineLauncher(
    private val scope: CoroutineScope,
    private val activity: SearchActivity
) {
    /**
     * The view model's toasts and overlay events are collected by DirectoryOperationActivity; this
     * carries out the search screen's own navigation events.
     */
    fun launchSearchJobs() {
        scope.launch {
            // collectLatest cancels a handler that is still running when a newer event arrives.
            // None of these handlers suspends, so each one runs to completion.
            activity.viewModel.sharedEvents.collectLatest { event ->
                when (event) {
                    NavigateBack -> {
                        // The event is logged with an empty content value before the screen
                        // closes.
                        AnalyticsTracker.logEvent("back_home_page", mapOf("content" to ""))
                        activity.finish()
                    }
                    is NavigateToBrineVanList -> {
                        val intent = Intent(activity, BrineVanListActivity::class.java)
                        // The Intent carries no extras, so the item goes into the cache under this
                        // key before startActivity, ready for the new activity to read.
                        SharedDataCache.putData(event.item, "extra_directory_intent_item")
                        activity.startActivity(intent)
                    }
                    is ActionResetFileId -> {
                        MyApplication.shouldShowResumeAd = false
                        LinkOpener.openPreview(activity, event.item)
                    }
                }
            }
        }
    }
}
