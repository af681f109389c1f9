/*
 * Handles a submit click. Every kind first passes the current text to onTextSubmit, then launches
 * a coroutine that closes the sheet through one of four helpers, chosen by kind. Kind 0 uses
 * HideSheetCoroutine, which hides the keyboard, waits for the sheet to hide, then calls onDismiss.
 */
package channel.detail.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.sheet.DismissSheetAndKeyboard
import app.sheet.HideSheetEffect
import app.sheet.SheetDismissAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Submits the entered text, then hides the keyboard and sheet in the way selected by [kind]. */
@OptIn(ExperimentalMaterial3Api::class)
internal class ShareSaveClickAction(
    val onTextSubmit: (String) -> Unit,
    val textState: MutableState<TextFieldValue>,
    val scope: CoroutineScope,
    val focusManager: SoftwareKeyboardController?,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0, 1 or 2 falls to the else branch, so negative or large values use
        // SheetDismissAction.
        when (kind) {
            0 -> {
                // Submission happens synchronously before the launch, so it takes place even if
                // the closing coroutine is later cancelled.
                onTextSubmit(textState.value.text)
                // launch returns at once, so invoke does not wait for the sheet to close. If scope
                // is cancelled while the hide is in progress, onDismiss is never reached.
                scope.launch {
                    HideSheetCoroutine(
                        focusManager,
                        sheetState,
                        onDismiss
                    )
                }

            }

            1 -> {
                onTextSubmit(textState.value.text)
                scope.launch {
                    DismissSheetAndKeyboard(
                        focusManager,
                        sheetState,
                        onDismiss
                    )
                }
            }

            2 -> {
                onTextSubmit(textState.value.text)
                scope.launch {
                    HideSheetEffect(
                        focusManager,
                        sheetState,
                        onDismiss
                    )
                }
            }

            else -> {
                // Like every other branch, this one reads textState at click time, not at
                // construction.
                onTextSubmit(textState.value.text)
                scope.launch {
                    SheetDismissAction(
                        focusManager,
                        sheetState,
                        onDismiss
                    )
                }
            }
        }
    }
}
