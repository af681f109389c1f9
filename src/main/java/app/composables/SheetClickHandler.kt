/*
 * Turns a callback plus sheet-dismiss work into a no-argument click handler. Its action code fixes
 * the order in which the callback runs, a coroutine is launched to hide the sheet, and the
 * visibility flag is cleared. The secondary constructors pick codes 3 and 0; the primary one
 * accepts any code, with unknown values treated like 3. Each invocation returns without waiting
 * for the launched coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.composables

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.sheet.HideSheetThenInvoke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetClickHandler(
    private val callback: () -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val visibleState: MutableState<Boolean>,
    private val action: Int
) : () -> Unit {

    /**
     * Clears the visible flag, then hides the sheet and runs the callback.
     */
    constructor(
        scope: CoroutineScope,
        visibleState: MutableState<Boolean>,
        sheetState: SheetState,
        callback: () -> Unit
    ) : this(callback, scope, sheetState, visibleState, 3)

    /**
     * Hides the sheet and clears the visible flag, then runs the callback.
     */
    constructor(
        scope: CoroutineScope,
        callback: () -> Unit,
        sheetState: SheetState,
        visibleState: MutableState<Boolean>
    ) : this(callback, scope, sheetState, visibleState, 0)

    public override operator fun invoke() {
        when (action) {
            0 -> {
                // launch returns immediately, so the callback on the next line runs before the
                // hide has finished, not after it.
                scope.launch { HideSheetThenClearEffect(sheetState, visibleState) }
                callback.invoke()
            }

            1 -> {
                // Here the callback runs first, and the hide is launched only after it returns.
                callback.invoke()
                scope.launch { HideSheetThenClearFlagEffect(sheetState, visibleState) }
            }

            2 -> {
                callback.invoke()
                scope.launch { SheetHideAndResetAlt(sheetState, visibleState) }
            }

            else -> {
                // Cleared synchronously, before the coroutine that hides the sheet even starts.
                visibleState.value = false
                scope.launch { HideSheetThenInvoke(sheetState, callback) }
            }
        }
    }
}
