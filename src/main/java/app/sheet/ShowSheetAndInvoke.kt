package app.sheet

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

private class ShowSheetAndInvoke(
    private val sheetState: SheetState,
    private val onShown: () -> Unit
) : suspend CoroutineScope.() -> Unit {

    override suspend fun CoroutineScope.invoke() {
        // onShown runs only after show() returns; cancellation skips it.
        sheetState.show()
        onShown()
    }
}
