/*
 * Intent carrying the clicked directory list item. Equality and hash depend only on `item`, so two
 * instances for the same item compare equal.
 */
package brinevan

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

class OnItemFolderClick(
    val item: DirectoryListViewItem,
) : AppUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnItemFolderClick) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "OnItemFolderClick(item=$item)"
    }
}
