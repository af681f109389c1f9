/*
 * Advances indexState by one every three seconds, forever, until the calling coroutine is
 * cancelled.
 */
package app.sheet

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

internal suspend fun carouselAutoAdvance(
    items: List<*>,
    indexState: MutableIntState,
) {
    val delayMs = 3000L

    do {
        delay(delayMs)
        // Wraps to 0 after the last item, so items must be non-empty.
        val next = (indexState.intValue + 1) % items.size
        indexState.intValue = next
    } while (true)
}
