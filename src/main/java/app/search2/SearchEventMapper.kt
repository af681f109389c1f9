/*
 * Adapts untyped one-argument callbacks to the search view model. The kind fixed at construction
 * picks both the cast applied to the argument and the intent built from it, so one class can back
 * many callbacks. Every kind except 3 wraps the value in an intent for handleSearchIntent. Several
 * kinds share a mapping: 4, 7 and 12 all send OnItemFolderClick, and 6, 11 and any unlisted kind
 * send OnDirectoryStackClick.
 */
package app.search2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.SearchTypeData

// Turns a single-argument UI callback into a view model intent, chosen by kind.
class SearchEventMapper(private val viewModel: SearchViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Each branch casts to one fixed type, so an argument of another type, or null, throws at
        // the cast before any intent is sent.
        when (kind) {
            0 -> {
                val searchText: String = value as String
                viewModel.handleSearchIntent(UpdateSearchText(searchText))
            }
            1 -> {
                val item: SearchTypeData = value as SearchTypeData
                viewModel.handleSearchIntent(OnSearchTypeItemClick(item, false))
            }
            2 -> {
                val item: DirectoryListViewItem = value as DirectoryListViewItem
                // Kind 2 sends OnItemClick, whereas kinds 4, 7 and 12 send OnItemFolderClick for
                // the same item type.
                viewModel.handleSearchIntent(OnItemClick(item))
            }
            3 -> {
                val item: ChannelListViewItem = value as ChannelListViewItem
                // Channel items skip the intent path and go straight to openChannel.
                viewModel.openChannel(item)
            }
            4 -> {
                val item: DirectoryListViewItem = value as DirectoryListViewItem
                viewModel.handleSearchIntent(OnItemFolderClick(item))
            }
            5 -> {
                val name: String = value as String
                viewModel.handleSearchIntent(OnOperationCreateFolderConfirm(name))
            }
            6 -> {
                val item: DirectoryStackViewItem = value as DirectoryStackViewItem
                viewModel.handleSearchIntent(OnDirectoryStackClick(item))
            }
            7 -> {
                val item: DirectoryListViewItem = value as DirectoryListViewItem
                viewModel.handleSearchIntent(OnItemFolderClick(item))
            }
            8 -> {
                val newName: String = value as String
                viewModel.handleSearchIntent(OnOperationRenameConfirm(newName))
            }
            9 -> {
                val addItem: DirectoryAddItem = value as DirectoryAddItem
                // The item is not a constructor argument, so it is set on the new intent through
                // apply before the intent is dispatched.
                viewModel.handleSearchIntent(OnOperationAddClick().apply { item = addItem })
            }
            10 -> {
                val visible: Boolean = value as Boolean
                viewModel.handleSearchIntent(UpdateCreateFolderDialogVisible(true))
            }
            11 -> {
                val item: DirectoryStackViewItem = value as DirectoryStackViewItem
                viewModel.handleSearchIntent(OnDirectoryStackClick(item))
            }
            12 -> {
                val item: DirectoryListViewItem = value as DirectoryListViewItem
                viewModel.handleSearchIntent(OnItemFolderClick(item))
            }
            else -> {
                // Any kind outside 0 to 12, negatives included, lands here and is handled like
                // kinds 6 and 11.
                val item: DirectoryStackViewItem = value as DirectoryStackViewItem
                viewModel.handleSearchIntent(OnDirectoryStackClick(item))
            }
        }
    }
}
