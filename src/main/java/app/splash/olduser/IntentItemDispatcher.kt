/*
 * Switches to the main dispatcher, then has IntentItemEmitter emit a back-pressed event carrying
 * the title and URL.
 */
package app.splash.olduser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntentItemDispatcher(
    private val owner: SubscriptionViewModel,
    private val title: String,
    private val url: String
) {

    suspend fun dispatch() {
        withContext(Dispatchers.Main) {
            IntentItemEmitter(owner, title, url).emit()
        }
    }
}
