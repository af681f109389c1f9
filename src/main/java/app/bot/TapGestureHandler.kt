/*
 * Waits for taps in the pointer scope and reports each one as the given link, ignoring the tap
 * position.
 */
package app.bot

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun TapGestureHandler(
    pointerScope: PointerInputScope,
    onTap: (LinkItem?) -> Unit,
    link: LinkItem,
) {
    pointerScope.detectTapGestures(
        onTap = {
            onTap(link)
        }
    )
}
