/*
 * Inside a pointer input scope, detects taps and passes each one to a KeyboardHideCallback built
 * from the keyboard controller with kind 1. The call suspends while detection runs.
 */
package app.search2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import search2.KeyboardHideCallback

class TapGestureJob(private val controller: SoftwareKeyboardController) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = KeyboardHideCallback(controller, 1))
    }
}
