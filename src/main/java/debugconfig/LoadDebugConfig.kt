/*
 * Passes the activity's own view model to its collectStateFlow and suspends for as long as that
 * call does.
 */
package debugconfig

import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity

class LoadDebugConfig(val activity: DebugConfigActivity) {
    suspend fun run() {
        activity.collectStateFlow(activity.viewModel)
    }
}
