package app.browser

import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts the activity's three view model collectors in the given scope.
 */
private class ActivityLaunchLambda(
    private val activity: BrowserWebActivity
) {
    /**
     * The three collectors run at the same time as children of this scope, so cancelling the scope
     * stops all three.
     */
    suspend fun CoroutineScope.invoke() {
        launch {
            activity.collectStateFlow(activity.viewModel)
        }
        launch {
            // collectLatest cancels an unfinished handler as soon as a newer event arrives.
            activity.viewModel.eventSharedFlow.collectLatest(BrowserEventHandlerLambda(activity))
        }
        launch {
            activity.collectFlowState(activity.viewModel)
        }
    }
}
