/*
 * Intent for a selection change in the files list, compared by `item` and `selected`. Equal
 * instances always produce equal hashes.
 */
package brinevan

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

class OnItemSelectedFilesChange(
    val item: DirectoryListViewItem,
    val selected: Boolean,
) : AppUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnItemSelectedFilesChange) return false

        if (item != other.item) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: item hash 5 and `selected` false (Boolean hash 1237) give 31*5+1237 = 1392.
        var result = item.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnItemSelectedFilesChange(item=$item, isSelected=$selected)"
    }
}
