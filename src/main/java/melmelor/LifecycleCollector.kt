/*
 * While the activity is at least STARTED, two child coroutines run: one passes the view model to
 * the activity's own state collector, and the other routes navigation events to the login or
 * verification screen. Leaving STARTED cancels both, and returning to STARTED restarts them.
 * collect suspends until the lifecycle is destroyed, so it needs its own coroutine.
 */
package melmelor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.MediaRequestHelper
import com.cloud.sophon.android.android.activities.aacopy.AACopyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import settings.BrowserSettingService

/**
 * Coordinates UI state and event collection within STARTED
 */
class LifecycleCollector(private val activity: AACopyActivity) {

    suspend fun collect() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.collectStateFlow(activity.viewModel.value)
            }
            
            launch {
                // collectLatest cancels handling of an event if a newer one arrives first; the
                // event's item is not forwarded, since both starters receive null.
                activity.viewModel.value.navigationEvents.collectLatest { event ->
                    when (event) {
                        is NavigateToLogin -> {
                            MediaRequestHelper.startLogin(activity, null)
                        }

                        is NavigateToVerification -> {
                            BrowserSettingService.startVerification(activity, null)
                        }
                    }
                }
            }
        }
    }
    
}
