/*
 * Suspends inside the activity's collectStateFlow for its view model and is restarted by
 * LaunchStartupCoroutines each time the activity starts.
 */
package app.directory2

import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity

class InitDirectoryViewModel(
    private val activity: PasswordShareActivity
) {
    suspend fun execute() {
        activity.collectStateFlow(activity.viewModel)
    }
}
