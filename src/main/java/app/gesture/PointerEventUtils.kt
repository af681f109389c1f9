package app.gesture

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.util.fastAny

/**
 * A trivial lambda for pointer callbacks.
 */
internal val NoOpPairPointerCallback: (Any?, Any?) -> Any? = { _, _ -> Unit }

/**
 * Consumes all position and type changes in a [this] [AwaitPointerEventScope] until all the
 * pointers are up.
 */
suspend fun AwaitPointerEventScope.consumeUntilUp() {
    // Runs at least once, and the event where the last pointer lifts is consumed too.
    do {
        val event = awaitPointerEvent()
        event.changes.forEach { it.consume() }
    } while (event.changes.fastAny { it.pressed })
}
