/*
 * Forwards two untyped arguments to the directory view model, with the intent chosen by the mode
 * fixed at construction. Mode 1 applies a sort choice; every other mode reports a file's selection
 * change. Arguments of the wrong type make the casts throw.
 */
package channel.detail.view

import app.channel.detail.DirectoryViewModel
import app.channel.detail.HideSort
import app.channel.detail.OnItemSelectedFilesChange
import app.channel.detail.SortSelect
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

class DirectoryToggleHandler(
    val viewModel: DirectoryViewModel,
    val mode: Int,
) : (Any, Any) -> Unit {
    override fun invoke(item: Any, booleanVal: Any) {
        when (mode) {
            0 -> {
                viewModel.handleIntent(
                    OnItemSelectedFilesChange(item as DirectoryListViewItem, booleanVal as Boolean)
                )
            }

            1 -> {
                // The sort is applied before the sort panel is hidden, so the chosen order is
                // already set when the panel closes.
                viewModel.handleIntent(SortSelect(item as Int, booleanVal as String))
                viewModel.handleIntent(HideSort.instance)
            }

            else -> {
                viewModel.handleIntent(
                    OnItemSelectedFilesChange(item as DirectoryListViewItem, booleanVal as Boolean)
                )
            }
        }
    }
}
