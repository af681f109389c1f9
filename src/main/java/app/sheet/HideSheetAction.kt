/*
 * Hides a Material3 bottom sheet and runs the callback only after the suspending hide returns, so
 * cancellation skips it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetAction(private val sheetState: SheetState, private val onComplete: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onComplete.invoke()
    }
}
