/*
 * Bundles a coroutine scope, sheet state and visibility flag into a no-argument function that
 * launches one of four hide-and-clear routines, picked by an integer action code. Each call starts
 * a new coroutine and returns at once, without waiting for the sheet to close.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetActionLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        // Codes 0, 1 and 2 select fixed routines; any other value, such as -1 or 7, takes the last
        // branch.
        when (action) {
            0 -> scope.launch { HideSheetThenClearDialogEffect(sheetState, visibleState) }
            1 -> scope.launch { HideSheetThenClearStateEffect(sheetState, visibleState) }
            2 -> scope.launch { SheetHideAndReset(sheetState, visibleState) }
            else -> scope.launch { SheetHideAndResetCopy(sheetState, visibleState) }
        }
    }
}
