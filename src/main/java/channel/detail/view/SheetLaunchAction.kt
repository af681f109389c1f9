/*
 * Provides a click callback whose kind chooses how a bottom sheet is closed. Every branch launches
 * a coroutine on scope and returns immediately. Kinds 0, 1, 4–6, 9 and 12–14 hide the sheet inline
 * and then call onHidden. The rest pass the same sheet state and callback to an external helper.
 * Because hide suspends until the animation ends, the inline kinds call onHidden only after the
 * sheet is off screen, and not at all if the coroutine is cancelled first.
 */
package channel.detail.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.sheet.HideSheetThenInvokeCopy
import app.sheet.HideSheetThenInvokeSecond
import app.sheet.HideSheetThenInvoke2
import app.sheet.HideSheetThenRun
import app.compose.ui.HideSheetThenCall
import activities.channel.dialog.SheetHideAction
import app.audio.SheetHideLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the sheet-hiding coroutine selected by [kind]. */
@OptIn(ExperimentalMaterial3Api::class)
internal class SheetLaunchAction(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onHidden: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind outside 0–14, including negative values, reaches the else branch.
        when (kind) {
            0 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    // hide is a suspending call, so it must run inside the launched coroutine,
                    // since invoke itself is not a suspend function.
                    sheetState.hide()
                    onHidden()
                }
            }

            1 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    // If hide throws, for example with CancellationException when scope is
                    // cancelled, onHidden is skipped.
                    sheetState.hide()
                    onHidden()
                }
            }

            2 -> {
                scope.launch {
                    // Kinds 2, 3, 7, 8, 10 and 11 delegate to different helpers. In those kinds
                    // the helper decides the order of hiding and the callback.
                    HideSheetThenCall(
                        sheetState,
                        onHidden
                    )
                }
            }

            3 -> {
                scope.launch {
                    // The coroutine here runs on scope, not on the sheet's own scope, so
                    // cancelling scope also stops this helper.
                    SheetHideAction(
                        sheetState,
                        onHidden
                    )
                }
            }

            4 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    sheetState.hide()
                    onHidden()
                }
            }

            5 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    sheetState.hide()
                    onHidden()
                }
            }

            6 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    sheetState.hide()
                    onHidden()
                }
            }

            7 -> {
                scope.launch {
                    HideSheetThenInvokeSecond(
                        sheetState,
                        onHidden
                    )
                }
            }

            8 -> {
                scope.launch {
                    HideSheetThenRun(
                        sheetState,
                        onHidden
                    )
                }
            }

            9 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    sheetState.hide()
                    onHidden()
                }
            }

            10 -> {
                scope.launch {
                    HideSheetThenInvoke2(
                        sheetState,
                        onHidden
                    )
                }
            }

            11 -> {
                scope.launch {
                    HideSheetThenInvokeCopy(
                        sheetState,
                        onHidden
                    )
                }
            }

            12 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    sheetState.hide()
                    onHidden()
                }
            }

            13 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    sheetState.hide()
                    onHidden()
                }
            }

            14 -> {
                // The sheet is hidden, then onHidden runs.
                scope.launch {
                    sheetState.hide()
                    onHidden()
                }
            }

            else -> {
                scope.launch {
                    // Unlike the other helpers, this one is an extension called with sheetState as
                    // its receiver and onHidden as its only argument.
                    sheetState.SheetHideLambda(onHidden)
                }
            }
        }
    }
}
