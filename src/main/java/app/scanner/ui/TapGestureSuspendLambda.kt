/*
 * Turns a plain callback into the suspend block that pointerInput expects. It runs Compose's tap
 * detector in the given scope and calls onTap for each tap.
 */
package app.scanner.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapGestureSuspendLambda(private val onTap: () -> Unit) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onTap = { this@TapGestureSuspendLambda.onTap.invoke() })
    }
}
