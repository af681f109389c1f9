/*
 * Classifies one gesture, tracked by the id of its first unconsumed down, as a horizontal drag, a
 * long press or a cancel. A timed phase only watches movement and sets flags, and afterward those
 * flags and whether the timeout fired pick at most one branch. Drags stream a running horizontal
 * total until every pointer lifts, and a long press waits for release before calling onRelease.
 */
package gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

suspend fun AwaitPointerEventScope.tapOrDragDetector(
    timeoutMillis: Long,
    onDragStart: (Offset) -> Unit,
    onDrag: (totalDragAmount: Float) -> Unit,
    onDragEnd: (totalDragAmount: Float) -> Unit,
    onLongPress: () -> Unit,
    onRelease: () -> Unit,
    onCancel: () -> Unit,
    touchSlop: Float
) {
    val down = awaitFirstDown(requireUnconsumed = true)
    val initialPosition = down.position

    // These flags are written inside the timed block and read after it to choose the branch.
    var triggeredDrag = false
    var triggeredLongPress = false
    var moved = false

    // Within the timeout, the first movement past the touch slop decides the direction:
    // mostly horizontal starts a drag, otherwise the gesture is left alone.
    val timeout = withTimeoutOrNull(timeoutMillis) {
        var currentEvent = down

        while (currentEvent.pressed) {
            val event = awaitPointerEvent()
            val change = event.changes.firstOrNull { it.id == down.id } ?: return@withTimeoutOrNull

            val diff = change.position - initialPosition
            val distance = diff.getDistance()

            if (!moved && distance > touchSlop) {
                moved = true
                if (abs(diff.x) > abs(diff.y)) {
                    triggeredDrag = true
                    return@withTimeoutOrNull
                } else {
                    triggeredLongPress = true
                    return@withTimeoutOrNull
                }
            }

            currentEvent = change
        }
    }

    if (triggeredDrag) {
        onDragStart(initialPosition)

        // Counting starts at zero once the slop is crossed, so the slop distance itself is left
        // out: x changes of +5 then -2 report onDrag(5), then onDrag(3).
        var totalDrag = 0f
        while (true) {
            val event = awaitPointerEvent()
            val change = event.changes.firstOrNull { it.id == down.id } ?: break

            val dragAmount = change.positionChange().x
            totalDrag += dragAmount

            if (dragAmount != 0f) {
                onDrag(totalDrag)
                change.consume()
            }

            if (event.changes.none { it.pressed }) break
        }
        onDragEnd(totalDrag)

    } else if (!triggeredLongPress && timeout == null && !moved) {
        // Held still until the timeout ran out
        onLongPress()

        while (true) {
            val event = awaitPointerEvent()
            // If the tracked pointer's change is missing, this returns without calling onRelease.
            val change = event.changes.firstOrNull { it.id == down.id } ?: return
            if (!change.pressed) break
        }
        onRelease()
    } else if (!triggeredLongPress) {
        onCancel()
    }
}
