/*
 * Holds the callbacks and state for a delete-history confirmation shown in a modal bottom sheet,
 * and is called with the sheet's ColumnScope to draw it. Both actions launch a coroutine in the
 * given scope. Each coroutine first hides the sheet and then runs onDelete or onCancel.
 */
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
 * The sheet content: an instance is invoked with the sheet's ColumnScope.
 */
class DeleteHistorySheetContent(
    private val colors: AppColors, private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState, private val onDelete: () -> Unit,
    private val onCancel: () -> Unit
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        SearchDeleteHistoryContent(
            Modifier
                .fillMaxWidth()
                .background(colors.k),
            onActionClick = {
                scope.launch {
                    // hide() suspends until the sheet has finished hiding, so the callback runs
                    // only after the sheet is closed.
                    sheetState.hide()
                    onDelete()
                }
            }, onCancelClick = {
                scope.launch {
                    sheetState.hide()
                    onCancel()
                }
            }
        )
    }
}
