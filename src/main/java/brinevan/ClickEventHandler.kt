/*
 * Turns one untyped UI callback argument into a view-model intent, picking the intent by the
 * `kind` fixed at construction. The argument is cast to the type that intent needs, so an argument
 * of the wrong type throws `ClassCastException` when the callback fires. Several kinds share an
 * intent. Kinds 1, 4 and 9 all send `OnItemFolderClick`. Kinds 3 and 8, and any kind outside 0 to
 * 9, send `OnDirectoryStackClick`.
 */
package brinevan

import app.channel.actions.ChannelDirectoryViewModel
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

class ClickEventHandler(
    private val handler: ChannelDirectoryViewModel,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * Each call sends exactly one intent through `handleIntent`, so the view model sees clicks in
     * the order the UI reports them.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> handler.handleIntent(
                OnDirectoryFolderClick(p1 as DirectoryStackViewItem)
            )
            1 -> handler.handleIntent(
                OnItemFolderClick(p1 as DirectoryListViewItem)
            )
            2 -> handler.handleIntent(
                CreateFolderConfirm(p1 as String)
            )
            3 -> handler.handleIntent(
                OnDirectoryStackClick(p1 as DirectoryStackViewItem)
            )
            4 -> handler.handleIntent(
                OnItemFolderClick(p1 as DirectoryListViewItem)
            )
            5 -> handler.handleIntent(
                RenameConfirm(p1 as String)
            )
            6 -> handler.handleIntent(
                OnOperationAddClick(p1 as DirectoryAddItem)
            )
            7 -> {
                // The passed flag is ignored; the dialog is always made visible.
                p1 as Boolean
                handler.handleIntent(
                    UpdateCreateFolderDialogVisible(true),
                )
            }
            8 -> handler.handleIntent(
                OnDirectoryStackClick(p1 as DirectoryStackViewItem)
            )
            9 -> handler.handleIntent(
                OnItemFolderClick(p1 as DirectoryListViewItem)
            )
            else -> handler.handleIntent(
                OnDirectoryStackClick(p1 as DirectoryStackViewItem)
            )
        }
    }
}
