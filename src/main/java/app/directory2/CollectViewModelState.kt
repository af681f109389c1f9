/*
 * Collects the view model's navigation events with collectLatest, so a new event cancels a handle
 * call still running for the previous one.
 */
package app.directory2

import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity
import kotlinx.coroutines.flow.collectLatest

class CollectViewModelState(
    private val activity: PasswordShareActivity
) {
    suspend fun execute() {
        val eventHandler = LanmeZaEventHandler(activity)
        activity.viewModel.navigationEvents.collectLatest(eventHandler::handle)
    }
}
