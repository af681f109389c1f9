/*
 * Launches state collection and navigation-event handling as sibling coroutines in the given
 * scope, so neither waits for the other.
 */
package app.directory2

import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchStartupCoroutines(
    private val activity: PasswordShareActivity
) {
    fun execute(scope: CoroutineScope) {
        scope.launch { InitDirectoryViewModel(activity).execute() }
        scope.launch { CollectViewModelState(activity).execute() }
    }
}
