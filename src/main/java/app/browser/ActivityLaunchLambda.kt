package app.browser

import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts the collector of the view model's browser events in the given scope.
 */
internal class ActivityLaunchLambda(
    private val activity: BrowserWebActivity
) {
    /**
     * The collector runs as a child of this scope, so cancelling the scope stops it.
     */
    suspend fun CoroutineScope.invoke() {
        // The view model's toasts and navigation events are collected by DirectoryOperationActivity.
        launch {
            // collectLatest cancels an unfinished handler as soon as a newer event arrives.
            activity.viewModel.eventSharedFlow.collectLatest { if (it is BrowserEvent) BrowserEventHandlerLambda(it, activity).invoke() }
        }
    }
}
