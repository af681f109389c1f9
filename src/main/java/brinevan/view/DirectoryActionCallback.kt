package brinevan.view

import app.channel.actions.ChannelDirectoryViewModel
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import brinevan.DismissEvent
import brinevan.OnItemSelectedFilesChange
import brinevan.SortSelect

// type 1 applies a sort and then dismisses; every other type toggles an item's selection
class DirectoryActionCallback(
    private val viewModel: ChannelDirectoryViewModel,
    private val type: Int
) : (Any?, Any?) -> Unit {
    /**
     * Casts are unchecked, so a null or wrongly typed argument throws instead of being ignored.
     * Types 0 and other values behave the same.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val item = p1 as DirectoryListViewItem
                val checked = p2 as Boolean
                viewModel.handleIntent(OnItemSelectedFilesChange(item, checked))
            }
            1 -> {
                val by = p1 as Int
                // For sorts the second argument is a String, not a Boolean.
                val asc = p2 as String
                viewModel.handleIntent(SortSelect(by, asc))
                // Dismissal is sent only after the sort intent, so the chosen sort always reaches
                // the view model.
                viewModel.handleIntent(DismissEvent)
            }
            else -> {
                val item = p1 as DirectoryListViewItem
                val checked = p2 as Boolean
                viewModel.handleIntent(OnItemSelectedFilesChange(item, checked))
            }
        }
    }
}
