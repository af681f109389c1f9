/*
 * Forwards each view-model event to a newly created event handler.
 */
package app.loginselect

import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import kotlinx.coroutines.flow.collectLatest

class LoginStateCollector(
    private val activity: LoginSelectActivity
) {
    suspend fun collect() {
        // collectLatest cancels a handler that is still running as soon as a newer event arrives.
        activity.viewModel.eventFlow.collectLatest { state ->
            app.loginselect.LoginSelectEventHandler(activity)(state)
        }
    }
}
