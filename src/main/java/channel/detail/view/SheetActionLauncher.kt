/*
 * Builds a no-argument callback that launches a coroutine on the given scope. The coroutine hides
 * the software keyboard, waits for the sheet to finish hiding and then runs onConfirm. Each mode
 * branch runs these same three steps in the same order, so the mode value does not change the
 * behaviour.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package channel.detail.view

import androidx.compose.material3.SheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetActionLauncher(
    val scope: CoroutineScope,
    val keyboardController: SoftwareKeyboardController,
    val sheetState: SheetState,
    val onConfirm: () -> Unit,
    val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                scope.launch {
                    keyboardController.hide()
                    // hide suspends until the sheet is hidden, so onConfirm runs only after it has
                    // closed; if the scope is cancelled during the hide, onConfirm is skipped.
                    sheetState.hide()
                    onConfirm()
                }
            }

            1 -> {
                scope.launch {
                    // The keyboard is dismissed first so it does not stay over the screen while
                    // the sheet slides away.
                    keyboardController.hide()
                    sheetState.hide()
                    onConfirm()
                }
            }

            2 -> {
                scope.launch {
                    keyboardController.hide()
                    sheetState.hide()
                    onConfirm()
                }
            }

            3 -> {
                scope.launch {
                    keyboardController.hide()
                    sheetState.hide()
                    onConfirm()
                }
            }

            else -> {
                scope.launch {
                    keyboardController.hide()
                    sheetState.hide()
                    onConfirm()
                }
            }
        }
    }
}
