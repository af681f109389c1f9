/*
 * While the activity's lifecycle is at least STARTED, runs two coroutines: one hands the view
 * model to the activity's collectStateFlow, the other collects the view model's events.
 */
package app.web

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.webview.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LifecycleCollectorLauncher(private val activity: WebViewActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels both coroutines when the lifecycle falls below STARTED and
        // relaunches them on the next start.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.collectStateFlow(activity.viewModel.value)
            }
            launch {
                activity.viewModel.value.viewEvents.collectLatest { event ->
                    when (event) {
                        else -> {}
                    }
                }
            }
        }
    }
}
