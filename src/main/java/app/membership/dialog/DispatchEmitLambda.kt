/*
 * Switches to the main dispatcher and emits the paywall event from there.
 */
package app.membership.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaywallViewModel.dispatchEmit() = withContext(Dispatchers.Main) {
    emitEvent()
}
