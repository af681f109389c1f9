/*
 * Suspends for three seconds, then invokes the given callback once.
 */
package app.channel.dialog

import kotlinx.coroutines.delay

class DelayedAction(private val onDelay: () -> Unit) {

    suspend fun run() {
        delay(3000)
        onDelay()
    }
}
