/*
 * Serves as the body of a DisposableEffect that brings up the keyboard for a sheet's text field.
 * When the effect runs while the sheet is visible, it launches a coroutine that focuses the field
 * and then shows the keyboard. Both mode branches do the same thing, and the returned dispose does
 * nothing.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetVisibilityEffect3(
    val sheetState: SheetState,
    val scope: CoroutineScope,
    val focusRequester: FocusRequester,
    val keyboardController: SoftwareKeyboardController,
    val mode: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        when (mode) {
            0 -> {
                // Visibility is read only when the effect runs, so a sheet that becomes visible
                // later is handled only if the effect's keys make it run again.
                if (sheetState.isVisible) {
                    scope.launch {
                        // Focus is requested first so the keyboard has a field to type into.
                        focusRequester.requestFocus()
                        keyboardController.show()
                    }
                }
                // The dispose handler is empty, so nothing is undone, and the keyboard is not
                // hidden, when the effect leaves composition.
                return effectScope.onDispose { }
            }

            else -> {
                if (sheetState.isVisible) {
                    scope.launch {
                        focusRequester.requestFocus()
                        keyboardController.show()
                    }
                }
                return effectScope.onDispose { }
            }
        }
    }
}
