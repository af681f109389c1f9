/*
 * Passes each event from the view model's event flow to a new handler.
 */
package signup

import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import kotlinx.coroutines.flow.collectLatest

class SignUpStateCollector(private val activity: SignUpActivity) {

    suspend fun collect() {
        // collectLatest cancels handling of an event if a newer one arrives before it finishes.
        activity.viewModel.eventFlow.collectLatest { event ->
            SignUpEventHandler(activity).handle(event)
        }
    }
}
