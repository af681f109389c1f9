package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This implements the composable ColumnScope lambda type, so an instance can be passed directly as
 * sheet content.
 */
class DeleteHistorySheetContent(
    private val colors: AppColors, private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState, private val onDelete: () -> Unit,
    private val onCancel: () -> Unit
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(p1: ColumnScope) {
        SearchDeleteHistoryContent(
            Modifier
                .fillMaxWidth()
                .background(colors.k),
            delete = {
                scope.launch {
                    // hide() suspends until the sheet is hidden, so each callback runs only after
                    // it closes.
                    sheetState.hide()
                    onDelete()
                }
            }, cancel = {
                scope.launch {
                    sheetState.hide()
                    onCancel()
                }
            }
        )
    }
}
