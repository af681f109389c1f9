package app.membership.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the exit handling of the paywall on the main thread
suspend fun PaywallViewModel.dispatchInit() {
    // Suspends until handleExit returns, so callers resume only after exit handling.
    withContext(Dispatchers.Main) {
        handleExit()
    }
}
