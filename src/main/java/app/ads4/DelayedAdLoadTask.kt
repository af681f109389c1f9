/*
 * Waits the holder's retryDelayMs inside a coroutine, then asks its adLoader to load again.
 */
package app.ads4

import kotlinx.coroutines.delay

class DelayedAdLoadTask(
    private val owner: NativeAdHolder
) {
    suspend fun run() {
        delay(owner.retryDelayMs)
        owner.adLoader.loadAd()
    }
}
