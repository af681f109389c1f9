/*
 * Click handler that marks the tapped item as selected, then launches a coroutine to show the
 * bottom sheet.
 */
package app.taskupload.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectItemAndShowSheet(
    private val item: TaskUploadListViewItem,
    private val scope: CoroutineScope,
    private val selectedItem: MutableState<TaskUploadListViewItem?>,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // The item is set first, so the sheet has content to show when it opens.
        selectedItem.value = item
        scope.launch { sheetState.show() }
    }
}
