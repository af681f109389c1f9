/*
 * Follows one multi-touch gesture from the first down until every pointer lifts or a change
 * arrives already consumed, and reports pan, zoom and rotation deltas once movement passes the
 * touch slop. Before that point, changes are accumulated, and the canPan callback decides whether
 * a pan along the dominant axis may start the gesture. After the gesture starts, moved pointers
 * are consumed and every non-zero delta goes to onTransform. At the end, onGestureEnd receives the
 * last reported centroid and a velocity.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.util.fastAny
import app.browser.model.PointerCallback
import app.browser.model.TransformCallback
import kotlin.math.abs
import kotlin.math.max

//noinspection AwaitNotInAwaitScope
@Stable
suspend fun AwaitPointerEventScope.transformGesture(
    canPan: PointerCallback,
    onTransform: TransformCallback,
    onGestureEnd: PointerCallback
) {
    val touchSlop = viewConfiguration.touchSlop
    val velocityTracker = VelocityTracker()

    var pastTouchSlop = false
    var rotationIgnored = false
    var panLocked = false
    var maxPointers = 0

    var zoom = 1f
    var rotation = 0f
    var pan = Offset.Zero
    var lastCentroid: Offset? = null

    // With requireUnconsumed = false, the gesture can start even if another handler already
    // consumed the down.
    awaitFirstDown(requireUnconsumed = false)
    do {
        val event = awaitPointerEvent()
        // If any change was already consumed elsewhere, this event is skipped and the loop ends.
        val canceled = event.changes.fastAny { it.isConsumed }
        if (!canceled) {
            val zoomChange = event.calculateZoom()
            var rotationChange = event.calculateRotation()
            val panChange = event.calculatePan()

            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan += panChange

                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                val zoomMotion = abs(1 - zoom) * centroidSize
                // Turns degrees into arc length at the centroid radius so it compares with the
                // slop in pixels, for example 10 degrees at radius 90 gives about 15.7.
                val rotationMotion = abs(rotation * kotlin.math.PI.toFloat() * centroidSize / 180f)
                val panMotion = pan.getDistance()

                // Asks canPan about this event's dominant axis, passing true for horizontal and a
                // direction opposite to the finger's movement; zero movement gives false.
                val canPanHorizontally = if (abs(panChange.x) > abs(panChange.y))
                    if (panChange.x == 0f) false else canPan.invoke(true, if (panChange.x > 0f) -1 else 1) as Boolean
                else
                    if (panChange.y == 0f) false else canPan.invoke(false, if (panChange.y > 0f) -1 else 1) as Boolean

                if (zoomMotion > touchSlop ||
                    rotationMotion > touchSlop ||
                    (!panLocked && panMotion > touchSlop && canPanHorizontally) ||
                    event.changes.size > 1
                ) {
                    pastTouchSlop = true
                    // Rotation that stayed under the slop is zeroed for the rest of the gesture.
                    rotationIgnored = rotationMotion < touchSlop
                }

                // A pan past the slop that canPan refused stops pan alone from starting the
                // gesture, though zoom, rotation or a second pointer still can.
                if (!pastTouchSlop && !panLocked && panMotion > touchSlop && !canPanHorizontally) {
                    panLocked = true
                }
            }
            if (pastTouchSlop) {
                val centroid = event.calculateCentroid(useCurrent = false)
                if (rotationIgnored) {
                    rotationChange = 0f
                }
                if (rotationChange != 0f ||
                    zoomChange != 1f ||
                    panChange != Offset.Zero) {
                    // Only the first pointer feeds the velocity tracker, and maxPointers keeps the
                    // largest pointer count among reported events.
                    velocityTracker.addPointerInputChange(event.changes.first())
                    maxPointers = max(maxPointers, event.changes.size)
                    // invoke the callback with transform params
                    lastCentroid = centroid
                    onTransform.invoke(centroid, panChange, zoomChange, rotationChange, event.changes.size)
                }

                event.changes.forEach {
                    if (it.positionChanged()) {
                        it.consume()
                    }
                }
            }
        }
    } while (!canceled && event.changes.fastAny { it.pressed })

    // Report the end of the gesture at the last centroid; velocity only for single-pointer gestures.
    lastCentroid?.let {
        // Velocity is zero if any reported event had more than one pointer.
        val velocity = if (maxPointers == 1) velocityTracker.calculateVelocity() else Velocity.Zero
        onGestureEnd.invoke(it, velocity)
    }
}
