/*
 * Hides the software keyboard on every tap inside the pointer input area it is attached to. invoke
 * keeps suspending while detectTapGestures listens for taps.
 */
package search2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardDismissOnTap(
    private val controller: SoftwareKeyboardController
) {
    suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { offset: Offset ->
            controller.hide()
        })
    }
}
