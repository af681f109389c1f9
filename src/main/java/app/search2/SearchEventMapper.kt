package app.search2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.SearchTypeData

// Turns a single-argument UI callback into a view model intent, chosen by kind.
class SearchEventMapper(private val viewModel: SearchViewModel, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * The value must match the type cast in the chosen branch. Null or any other type makes the
     * cast throw.
     */
    override fun invoke(value: Any?) {
        // Any kind outside 0 to 12 falls to the last branch and is handled like kinds 6 and 11.
        when (kind) {
            0 -> {
                val searchText2: String = value as String
                viewModel.handleIntent4(UpdateSearchText(searchText2))
            }
            // A search type clicked here is always sent with isSelected set to false.
            1 -> {
                val item2: SearchTypeData = value as SearchTypeData
                viewModel.handleIntent4(OnSearchTypeItemClick(item2, false))
            }
            2 -> {
                val item3: DirectoryListViewItem = value as DirectoryListViewItem
                viewModel.handleIntent4(OnItemClick(item3))
            }
            3 -> {
                val item4: ChannelListViewItem = value as ChannelListViewItem
                viewModel.openChannel(item4)
            }
            // Kinds 4, 7 and 12 all send the same folder-click intent for a list item.
            4 -> {
                val item5: DirectoryListViewItem = value as DirectoryListViewItem
                viewModel.handleIntent4(OnItemFolderClick(item5))
            }
            5 -> {
                val name3: String = value as String
                viewModel.handleIntent4(OnOperationCreateFolderConfirm(name3))
            }
            // Kinds 6 and 11 send the same directory stack intent, as does every unknown kind.
            6 -> {
                val item6: DirectoryStackViewItem = value as DirectoryStackViewItem
                viewModel.handleIntent4(OnDirectoryStackClick(item6))
            }
            7 -> {
                val item7: DirectoryListViewItem = value as DirectoryListViewItem
                viewModel.handleIntent4(OnItemFolderClick(item7))
            }
            8 -> {
                val rename4: String = value as String
                viewModel.handleIntent4(OnOperationRenameConfirm(rename4))
            }
            9 -> {
                val item9: DirectoryAddItem = value as DirectoryAddItem
                viewModel.handleIntent4(OnOperationAddClick().apply { item = item9 })
            }
            10 -> {
                val visible6: Boolean = value as Boolean
                viewModel.handleIntent4(UpdateCreateFolderDialogVisible(true))
            }
            11 -> {
                val item11: DirectoryStackViewItem = value as DirectoryStackViewItem
                viewModel.handleIntent4(OnDirectoryStackClick(item11))
            }
            12 -> {
                val item12: DirectoryListViewItem = value as DirectoryListViewItem
                viewModel.handleIntent4(OnItemFolderClick(item12))
            }
            else -> {
                val item13: DirectoryStackViewItem = value as DirectoryStackViewItem
                viewModel.handleIntent4(OnDirectoryStackClick(item13))
            }
        }
    }
}
