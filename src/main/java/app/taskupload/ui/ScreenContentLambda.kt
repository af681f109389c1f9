/*
 * Builds the contents of two modal bottom sheets for the upload list. One shows actions for the
 * selected item: dismiss hides the sheet, and three more callbacks call the view model. The other
 * wraps a permission dialog with confirm and cancel callbacks.
 */
package app.taskupload.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import mission.PermissionDialogContent

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.TaskUploadListSheetContent(
    selectedItem: MutableState<TaskUploadListViewItem?>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    viewModel: TaskUploadListViewModel,
) {
    val item = selectedItem.value
    // When no item is selected, the sheet shows nothing.
    if (item != null) {
        // Remembered per scope and sheet state, so the same dismiss callback is kept across
        // recompositions.
        val onDismiss: () -> Unit = remember(scope, sheetState) {
            { scope.launch { hideBottomSheetSuspend(sheetState) } }
        }
        // Codes 0, 1 and 2 become retry, cancel and delete. Each callback is remembered per view
        // model and item.
        PopupContent(
            item,
            onDismiss,
            remember(viewModel, item) { TaskItemActionCallback(viewModel, item, 0) },
            remember(viewModel, item) { TaskItemActionCallback(viewModel, item, 1) },
            remember(viewModel, item) { TaskItemActionCallback(viewModel, item, 2) },
        )
    }
}

@Composable
internal fun ColumnScope.WatchVideoToastSheetContent(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val confirm = remember(onConfirm) { { onConfirm() } }
    val cancel = remember(onCancel) { { onCancel() } }
    PermissionDialogContent(title, message, confirm, cancel)
}
