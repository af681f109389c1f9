package app.directory2

import app.ui.compose.WindowStyler
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Intent sent to the view model when a directory list item is tapped.
 */
data class DirectoryItemClick(
    val item:DirectoryListViewItem
):WindowStyler() {
    /**
     * toString labels this intent OnItemClick instead of using the class name.
     */
    override fun toString(): String = "OnItemClick(item=$item)"
}
