package app.action2

import android.content.Intent
import app.files.LinkOpener
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Turns view-model events into navigation on the given activity.
 */
class StateCollector(private val activity: BrineVanListActivity) {

    suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished handler when a newer event arrives; events not
        // matched below are ignored.
        activity.viewModel.events.collectLatest { event ->
            when (event) {
                is AdErrorState -> {
                    TransferManagerActivity.adNext(activity, TransferIntentItem(TransferPageType.UPLOAD))
                }
                AdClosedState -> {
                    activity.startActivity(Intent(activity, SearchActivity::class.java))
                }
                // Finishes only this activity; activities beneath it on the stack remain.
                BackEvent -> activity.finish()
                is NavigateToPreview -> {
                    // The ready flag is cleared before the preview is opened.
                    MyApplication.ready = false
                    LinkOpener.openPreview(activity, event.item)
                }
            }
        }
    }
}
