/*
 * Holds a view model and a list item, and on invoke emits a NavigateToEditPdfAction with the
 * item's local path and name to eventFlow.
 */
package recentfile

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

private class EmitFileItemLambda(
    private val viewModel: RecentFileViewModel,
    private val item: DirectoryListViewItem
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(
            NavigateToEditPdfAction(
                filePath = item.localFilePath,
                fileName = item.fileName
            )
        )
    }
}
