/*
 * Navigation event carrying the items to save from a received share plus the target directory
 * item. Equality needs both fields to match.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

class NavigateToReceiveShareSaveList(
    val list: List<DirectoryListViewItem>,
    val item: DirectoryIntentItem,
) : NavigationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToReceiveShareSaveList) return false

        // List equality compares elements pairwise in order, so the same items in a different
        // order make two events unequal.
        if (list != other.list) return false
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        var result = list.hashCode();
        result = 31 * result + item.hashCode()
        return result;
    }

    override fun toString(): String {
        return "NavigateToReceiveShareSaveListActivity(list=$list, item=$item)"
    }
}
