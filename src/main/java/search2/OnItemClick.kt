/*
 * Wraps a clicked directory item as an ApiHosts subtype with value equality. Two instances are
 * equal, and hash alike, exactly when their items are equal.
 */
package search2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import api.ApiHosts

class OnItemClick(
    val item: DirectoryListViewItem
) : ApiHosts() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnItemClick) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "OnItemClick(item=" + item + ')'
    }
}
