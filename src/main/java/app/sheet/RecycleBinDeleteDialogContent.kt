package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors

class RecycleBinDeleteDialogContent(
    private val colors: AppColors,
    private val onConfirm: (Int) -> Unit,
    private val onCancel: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        val modifier = Modifier.fillMaxWidth().background(colors.sheetBackground)
        // Only adds the full-width sheet background. The chosen operation reaches onConfirm as its
        // position in RecycleBinOperationType, and cancel maps straight to onCancel.
        DeleteDialogContent(
            modifier,
            { onConfirm(it.ordinal) },
            { onCancel() },
        )
    }
}
