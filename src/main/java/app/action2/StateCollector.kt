/*
 * Turns events from the screen's view model into activity actions: it opens the transfer manager,
 * starts search, finishes the activity on back, or opens a preview. invoke suspends for as long as
 * the event flow keeps emitting, so its coroutine's lifetime bounds how long events are handled.
 */
package app.action2

import android.content.Intent
import app.files.LinkOpener
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import app.navigation.AppContextHolder
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StateCollector(private val activity: BrineVanListActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a handler that is still running when a newer event arrives.
        activity.viewModel.events.collectLatest { event ->
            when (event) {
                is NavigateToTransferManagerActivity -> {
                    // The transfer manager is always opened on its upload page.
                    AppContextHolder.openTransferManager(activity, TransferIntentItem(TransferPageType.UPLOAD))
                }
                is NavigateToSearchActivity -> {
                    activity.startActivity(Intent(activity, SearchActivity::class.java))
                }
                is HandleOnBackPressed -> activity.finish()
                is NavigateToPreviewActivity -> {
                    // The application-wide ready flag is cleared before the preview opens.
                    MyApplication.ready = false
                    LinkOpener.openPreview(activity, event.item)
                }
            }
        }
    }
}
