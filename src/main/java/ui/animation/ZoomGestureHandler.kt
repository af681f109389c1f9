package ui.animation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * ZoomGestureHandler.kt - Multi-Gesture Zoom and Transform Handler
 *
 * Handles one multi-touch gesture:
 * - Pinch-to-zoom, rotation and pan, reported once the touch slop is passed
 * - Tap detection: a second tap shortly after the previous one, or a short single tap
 *
 * The onTransform callback receives these parameters:
 * - centroid: Center point of the pinch gesture for zoom anchoring
 * - panDelta: Translation vector for panning
 * - zoomDelta: Scale multiplier for zooming
 * - rotationDelta: Angle delta in degrees for rotation
 * - event: The pointer event being handled
 * Returning false ends the gesture.
 */
suspend fun AwaitPointerEventScope.ZoomGestureHandler(
    onGestureStart: () -> Unit,
    onTransform: (Offset, Offset, Float, Float, PointerEvent) -> Boolean,
    lastTapTime: Ref.LongRef,
    onComplete: (Boolean) -> Unit,
    launchedJob: Ref.ObjectRef<CoroutineScope?>,
    onSingleTap: (Offset) -> Unit,
    onDoubleTap: (Offset) -> Unit
) {
    val touchSlop = viewConfiguration.touchSlop
    var zoom = 1f
    var rotation = 0f
    var pan = Offset.Zero
    var pastTouchSlop = false
    val lockPanOnZoom = false

    // Down events already consumed still start a gesture, so the long-press detector in the other
    // pointerInput cannot block zoom.
    awaitFirstDown(requireUnconsumed = false)
    val downTime = System.currentTimeMillis()

    onGestureStart()

    var upEvent: PointerEvent? = null
    var event: PointerEvent
    var moves = 0
    do {
        event = awaitPointerEvent()
        // The pointer has been released
        if (event.type == PointerEventType.Release) {
            // Keep track of the last released pointer event
            // so we know where the tap happened
            upEvent = event
        }
        // Verify if event is a touch pan change
        if (event.type == PointerEventType.Move) {
            moves++ // Track the amount of moves to differentiate tap from swipe.
        }
        // Once any change is consumed elsewhere, this event is skipped and the loop ends after it.
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange = event.calculateZoom()
            val rotationChange = event.calculateRotation()
            val panChange = event.calculatePan()

            // Changes add up until one motion passes the slop; later events go straight to
            // onTransform.
            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan += panChange

                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                // The scale change measured as distance at the centroid radius: zoom 1.1 with
                // centroidSize 100 gives 10 px.
                val zoomMotion = abs(1 - zoom) * centroidSize
                // The rotation measured as arc length: 10 degrees at radius 100 is about 17.45 px.
                val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                val panMotion = pan.getDistance()

                if (zoomMotion > touchSlop ||
                    rotationMotion > touchSlop ||
                    panMotion > touchSlop
                ) {
                    pastTouchSlop = true
                }
            }

            if (pastTouchSlop) {
                val centroid = event.calculateCentroid(useCurrent = false)
                val effectiveRotation = if (lockPanOnZoom) 0f else rotationChange

                // Events with no change are not reported.
                if (effectiveRotation != 0f ||
                    zoomChange != 1f ||
                    panChange != Offset.Zero
                ) {
                    val consume = onTransform(
                        centroid,
                        panChange,
                        zoomChange,
                        effectiveRotation,
                        event
                    )
                    // Leaving the loop here still runs the tap check and onComplete.
                    if (!consume) {
                        break
                    }
                }
            }
        }
        // Handle the detection of consumed touches (our gesture has been stopped)
    } while (!canceled && event.changes.any { it.pressed })

    val now = System.currentTimeMillis()
    var nextTapTime = now
    // The first tap compares against 0, so the difference is huge and it never pairs with
    // anything.
    val timeDifference = now - lastTapTime.element // time since the previous tap
    val tapTime = now - downTime // duration of this touch

    // Any Move event rules out a tap, even one with no distance moved.
    if (moves == 0) {
        upEvent?.let {
            if (it.changes.isNotEmpty()) {
                val changes = it.changes.first()
                val position = changes.position
                // A tap within 272 ms of the last one cancels the pending onDoubleTap scope.
                // Setting nextTapTime to 0 stops a third tap from pairing with this one.
                if (timeDifference < 272L) {
                    nextTapTime = 0L
                    launchedJob.element?.cancel()
                    onSingleTap(position)
                } else if (tapTime < 200L) {
                    // The launch is posted to the main dispatcher, so a second tap that cancels
                    // this scope first stops onDoubleTap from running.
                    val coroutineScope = MainScope()
                    launchedJob.element = coroutineScope
                    coroutineScope.launch(Dispatchers.Main) { onDoubleTap(position) }
                }
                // Taps of 200 ms or more still update the time here.
                lastTapTime.element = nextTapTime
            }
        }
    }
    // Pass moves onComplete so we know if it was a tap or a swipe.
    onComplete(moves != 0)
}
