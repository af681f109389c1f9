/*
 * Suspends until sheetState.show() returns and only then calls onShown. If the show is cancelled,
 * the exception leaves the call and onShown does not run.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

private class ShowSheetAndInvoke(
    private val sheetState: SheetState,
    private val onShown: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
        onShown()
    }
}
