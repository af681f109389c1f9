/*
 * Each step wraps its arguments in a lambda object and calls invoke inside with, so invoke
 * resolves on that object while this pointer scope stays the outer receiver.
 */
package app.gesture

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import app.browser.model.OffsetCallback
import kotlinx.coroutines.CoroutineScope

// The steps of tapPressGesture, each run by its lambda class on this pointer scope.
suspend fun AwaitPointerEventScope.waitForUpOrCancellationCb(): PointerInputChange? =
    with(WaitForUpLambda(this)) { invoke() }

/**
 * Hands the first up change to the lambda object; the result is non-null, unlike the up-or-cancel
 * step.
 */
suspend fun AwaitPointerEventScope.doubleTapTimeoutCb(firstUp: PointerInputChange): PointerInputChange =
    with(DoubleTapTimeoutLambda(firstUp)) { invoke() }

/**
 * The return type is whatever TapCallbackLambda's invoke returns.
 */
suspend fun AwaitPointerEventScope.tapCallbackLambda(scope: CoroutineScope, onTap: OffsetCallback, owner: PressFeedback) =
    with(TapCallbackLambda(scope, onTap, owner)) { invoke() }
