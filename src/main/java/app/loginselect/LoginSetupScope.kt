/*
 * Launches two sibling coroutines that load login selection state and react to view-model events.
 */
package app.loginselect

import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginSetupScope(private val scope: CoroutineScope, private val activity: LoginSelectActivity) {
    fun start() {
        // Both coroutines run concurrently, so loading and event handling follow no fixed order.
        scope.launch { LoginSelectStateLoader(activity)() }

        scope. launch { LoginStateCollector(activity).collect() }
    }
}
