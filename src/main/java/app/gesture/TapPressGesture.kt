package app.gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Stable
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import app.browser.model.OffsetCallback
import app.browser.model.PointerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("AwaitNotInAwaitScope")
@Stable
suspend fun AwaitPointerEventScope.tapPressGesture(
    coroutineScope: CoroutineScope,
    onPress: PointerCallback,
    feedback: PressFeedback,
    onLongPress: OffsetCallback,
    onDoubleTap: OffsetCallback,
    onDoubleTapDrag: OffsetCallback,
    onTap: OffsetCallback
) {
    // Consuming the first down keeps other detectors on the same pointer from treating it as
    // theirs.
    val down = awaitFirstDown().also { it.consume() }

    coroutineScope.launch { feedback.setValue(true) }
    // Identity check against the shared no-op instance, so the press callback is skipped when none
    // was supplied.
    if (onPress !== NoOpPairPointerCallback) {
        onPress.invoke(feedback, down.position)
    }

    // check for first up
    val longPressTimeout = viewConfiguration.longPressTimeoutMillis
    // No up within the long-press timeout makes this a long press; the rest of the gesture is
    // swallowed so no tap follows.
    val firstUp = try {
        withTimeout(longPressTimeout) { waitForUpOrCancellationCb() }
    } catch (_: PointerEventTimeoutCancellationException) {
        onLongPress(down.position)
        consumeUntilUp()
        coroutineScope.launch { feedback.setValue(false) }
        return
    }

    // A null up ends the gesture with no tap, only releasing the press feedback.
    if (firstUp == null) {
        coroutineScope.launch { feedback.setValue(false) }
        return
    }

    firstUp.consume()
    coroutineScope.launch { feedback.setValue(false) }

    // check for second tap
    val secondDown = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) { doubleTapTimeoutCb(firstUp) }
    // No second down within the double-tap timeout means a single tap.
    if (secondDown == null) {
        // invoke the callback with the offset from the first up.
        onTap.invoke(firstUp.position)
        return
    }
    coroutineScope.launch { feedback.setValue(true) }

    if (onPress !== NoOpPairPointerCallback) {
        onPress.invoke(feedback, secondDown.position)
    }
    // Second tap detected
    onDoubleTap.invoke(secondDown.position)

    try {
        // The double tap is already reported, so a second press held past the long-press timeout
        // reports nothing more.
        withTimeout(longPressTimeout) { tapCallbackLambda(coroutineScope, onDoubleTapDrag, feedback) }
    } catch (e: PointerEventTimeoutCancellationException) {
        // Second press held past the long-press timeout
        consumeUntilUp()
        coroutineScope.launch { feedback.setValue(false) }
    }

}
