package ui.animation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ZoomableView - A composable that provides pinch-to-zoom and pan functionality
 *
 * This composable wraps content and adds zoom and pan handling on top of a
 * graphicsLayer that clips the content while [enabled].
 *
 * Implementation Notes:
 * - Content takes up full size for proper transform handling
 * - Two pointerInput blocks, both keyed by the state
 *
 * @param enabled Clips the content to its bounds
 * @param state AnimatableHolder containing all animatable values
 * @param content The composable content to be zoomed/panned
 */
@Composable
fun ZoomableView(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    state: AnimatableHolder,
    onLongPress: (Offset) -> Unit,
    content: @Composable (() -> Unit)
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()

    // The layer lambda is rebuilt only when enabled changes.
    BoxWithConstraints(
        modifier
            .fillMaxSize()
            .graphicsLayer { clip = enabled }
            .pointerInput(state) {
                // This detector runs on its own. The handler below does not depend on it leaving
                // down events unconsumed.
                detectTapGestures(onLongPress = { onLongPress(it) })
            }
            .pointerInput(state) {
                // These live as long as this block does. They carry the tap timing from one
                // gesture to the next, and they reset when a new state restarts the block.
                val lastTapTime = Ref.LongRef()
                val launchedJob = Ref.ObjectRef<CoroutineScope?>()
                awaitEachGesture {
                    ZoomGestureHandler(
                        onGestureStart = {},
                        onTransform = { _, panChange, zoomChange, _, _ ->
                            coroutineScope.launch {
                                // Zoom multiplies: scale 2 with zoomChange 1.1 becomes 2.2.
                                state.animatableScale.snapTo(state.animatableScale.value * zoomChange)
                                state.animatableYOffset.snapTo(state.animatableYOffset.value + panChange.y)
                            }
                            true
                        },
                        lastTapTime = lastTapTime,
                        onComplete = {},
                        launchedJob = launchedJob,
                        onSingleTap = { coroutineScope.LaunchZoomAnimations(state, 1f, 0f) },
                        onDoubleTap = {}
                    )
                }
            },
        contentAlignment = Alignment.Center,
        propagateMinConstraints = false
    ) {
        // Content container - takes full size for transform handling
        content()
    }
}

/**
 * Compute centered bounds for an axis based on content size, container size, and current scale.
 *
 * Returns (-overflow / 2, overflow / 2) when the scaled content is larger than the container,
 * otherwise (0, 0).
 */
fun computeBounds(
    contentSizeDp: Float,
    containerSizeDp: Float,
    scale: Float
): Pair<Float, Float> {
    // Content 400 and container 300 at scale 1.5 give overflow 300 and bounds (-150, 150).
    val scaled = contentSizeDp * scale
    val overflow = (scaled - containerSizeDp)
    val center = if (overflow > 0f) (overflow / 2f).coerceAtLeast(0f) else 0f
    return Pair(-center, center)
}

/**
 * Check whether a value lies strictly inside the bounds; zero always counts as inside.
 */
fun isWithinBounds(x: Float, bound: Pair<Float, Float>): Boolean {
    return when {
        // The check is strict, so a value equal to an edge counts as outside.
        x > 0f -> x < bound.second
        x < 0f -> x > bound.first
        else -> true
    }
}

/**
 * Clamp value to inclusive bounds.
 */
fun clampToBounds(value: Float, bound: Pair<Float, Float>): Float {
    return when {
        // A value equal to the lower edge returns that edge.
        value <= bound.first -> bound.first
        value > bound.second -> bound.second
        else -> value
    }
}

/**
 * Whether a move by [delta] from [offset] may go on: not past an edge that is
 * already reached, and not at all when both edges are reached.
 */
fun canMoveWithinBounds(delta: Float, offset: Float, bound: Pair<Float, Float>): Boolean {
    val atMin = offset <= bound.first
    val atMax = offset >= bound.second
    // With bounds (0, 0) and offset 0, both edges are reached, so every delta is refused.
    return (!atMax || !(delta > 0f)) && (!atMin || !(delta < 0f)) && (!atMax || !atMin)
}
