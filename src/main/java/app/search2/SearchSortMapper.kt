/*
 * Adapts two-argument callbacks to the search view model by kind. Kind 0 reports a selection
 * change with OnItemSelectedChange, while kind 1 and any unlisted kind use
 * OnItemSelectedFilesChange. Kind 2 applies a sort. Each kind casts both arguments to fixed types,
 * so a mismatch or a null throws before anything is dispatched.
 */
package app.search2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

// Turns a two-argument UI callback into view model intents, chosen by kind.
class SearchSortMapper(private val viewModel: SearchViewModel, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val item: DirectoryListViewItem = o1 as DirectoryListViewItem
                val selected: Boolean = o2 as Boolean
                viewModel.handleSearchIntent(OnItemSelectedChange(item, selected))
            }
            1 -> {
                val item: DirectoryListViewItem = o1 as DirectoryListViewItem
                val selected: Boolean = o2 as Boolean
                viewModel.handleSearchIntent(OnItemSelectedFilesChange(item, selected))
            }
            2 -> {
                val sortType: Int = o1 as Int
                val direction: String = o2 as String
                viewModel.handleSearchIntent(SortSelect(sortType, direction))
                // The sort intent goes first and HideSort second, so the chosen sort is handled
                // before the hide request.
                viewModel.handleSearchIntent(HideSort.INSTANCE)
            }
            else -> {
                val item: DirectoryListViewItem = o1 as DirectoryListViewItem
                val selected: Boolean = o2 as Boolean
                viewModel.handleSearchIntent(OnItemSelectedFilesChange(item, selected))
            }
        }
    }
}
