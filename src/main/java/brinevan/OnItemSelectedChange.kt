/*
 * Intent reporting that an item's selection changed. Equality uses `item` and `selected`, and the
 * constant `true` term never changes the result. `toString` prints `isCreate=true` for every
 * instance.
 */
package brinevan

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

class OnItemSelectedChange(
    val item: DirectoryListViewItem,
    val selected: Boolean,
) : AppUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnItemSelectedChange) return false

        if (item != other.item) return false
        if (selected != other.selected) return false
        if (true != true) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: item hash 2 and `selected` true (Boolean hash 1231) give 31*2+1231 = 1293, then
        // 31*1293+1231 = 41314.
        var result = item.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnItemSelectedChange(item=$item, isSelected=$selected, isCreate=${true})"
    }
}
