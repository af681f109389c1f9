/*
 * Runs EmitItemSuspend inside withContext(Dispatchers.Main), so the event is emitted on the main
 * thread and the caller suspends until emission returns.
 */
package app.splash.olduser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchEmitOnMain(
    private val viewModel: SubscriptionViewModel,
    private val itemName: String?,
    private val itemValue: String?
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            EmitItemSuspend(viewModel, itemName, itemValue).run()
        }
    }
}
