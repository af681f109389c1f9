/*
 * Runs the activity's collectors only while it is at least started. It observes the view model and
 * turns back-press and subscription-success events into navigation to the main screen. It also
 * logs every change of user type.
 */
package app.splash.olduser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.state.AppContextHolder
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StartedLifecycleLauncher(private val activity: SplashOldUserActivity) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed. It restarts this block each
        // time the activity reaches STARTED and cancels the three child coroutines when the
        // activity drops below STARTED.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.observeViewModel(activity.viewModel) }

            launch {
                // collectLatest cancels handling of an earlier event still in progress when a new
                // one arrives. Both events navigate to main with the event's item and differ only
                // in isSubscribed.
                activity.viewModel.eventsFlow.collectLatest { event ->
                    when (event) {
                        is BackPressedEvent -> activity.navigateToMain(comesFromWelcomeOffer = event.item, isSubscribed = false)
                        is SubscriptionSuccessEvent -> activity.navigateToMain(comesFromWelcomeOffer = event.item, isSubscribed = true)
                    }
                }
            }

            launch {
                activity.viewModel.userTypeFlow.collectLatest { userType ->
                    ServiceUtils.logTagFor(activity)
                    JsonLogger.logVerbose("SplashOldUserActivity: UI Type changed to: $userType, IS_SHOW_COUNTDOWN_EVENT: ${AppContextHolder.IS_SHOW_COUNTDOWN_EVENT}")
                }
            }
        }
    }
}
