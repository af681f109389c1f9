/*
 * Forwards a single untyped argument to the directory view model as one intent, with the intent
 * and the cast chosen by the mode fixed at construction. One class can therefore serve many list
 * and dialog callbacks. The caller must pass an item of the type its mode expects; otherwise the
 * cast throws ClassCastException before any intent is sent.
 */
package channel.detail.view

import app.channel.detail.OnOperationAddClick
import app.channel.detail.OnOperationCreateFolderConfirm
import app.channel.detail.DirectoryViewModel
import app.channel.detail.OnDirectoryStackClick
import app.channel.detail.OnItemFolderClick
import app.channel.detail.OnReportReasonItemClick
import app.channel.detail.OnOperationRenameConfirm
import app.channel.detail.UpdateCreateFolderDialogVisible
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem

class DirectoryEventHandler(
    val viewModel: DirectoryViewModel,
    val mode: Int,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (mode) {
            // Modes 0, 3 and 8 share the folder-click intent for list rows.
            0, 3, 8 -> {
                viewModel.handleIntent(
                    OnItemFolderClick(item as DirectoryListViewItem)
                )
            }

            // Modes 2, 7 and 9 handle taps on an entry of the directory stack.
            2, 7, 9 -> {
                viewModel.handleIntent(OnDirectoryStackClick(item as DirectoryStackViewItem))
            }

            5 -> {
                    viewModel.handleIntent(OnOperationAddClick(item as DirectoryAddItem))
            }

            1 -> {
                // Modes 1 and 4 take the confirmed text, one for a new folder name and one for a
                // rename.
                viewModel.handleIntent(OnOperationCreateFolderConfirm(item as String))
            }

            4 -> {
                viewModel.handleIntent(OnOperationRenameConfirm(item as String))
            }

            6 -> {
                // The cast only checks that the item is a Boolean; the intent always asks to show
                // the dialog, whatever the value.
                item as Boolean
                viewModel.handleIntent(UpdateCreateFolderDialogVisible(true))
            }

            else -> {
                // Every mode not listed above, such as 10 or -1, is treated as a report reason
                // click.
                viewModel.handleIntent(OnReportReasonItemClick(item as ReportReasonItem))
            }
        }
    }
}
