/*
 * Adapts one untyped view callback to the search view model: the index fixed at construction picks
 * the event, and the argument is cast to that event's type.
 */
package search2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.SearchTypeData

// index selects which view event this callback forwards to the view model
class SearchUiCallback(
    private val viewModel: SearchViewModel,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // Each cast throws ClassCastException if the argument does not match the type for
                // this index.
                viewModel.handleIntent(UpdateSearchText(value as String))
            }
            1 -> {
                viewModel.handleIntent(OnSearchTypeItemClick(value as SearchTypeData, false))
            }
            2 -> {
                viewModel.handleIntent(OnItemClick(value as DirectoryListViewItem))
            }
            else -> {
                viewModel.openChannel(value as ChannelListViewItem)
            }
        }
    }
}
