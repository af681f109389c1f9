/*
 * Carries a directory item and its new selection flag as an ApiHosts subtype, compared by value on
 * both fields.
 */
package search2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import api.ApiHosts

class OnItemSelectedChange(
    val item: DirectoryListViewItem,
    val isSelected: Boolean
) : ApiHosts() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnItemSelectedChange) return false
        if (item != other.item) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var i = item.hashCode()
        // Multiplying by 31 before adding the flag's hash makes two events that differ only in
        // isSelected hash differently.
        return i * 31 + isSelected.hashCode()
    }

    override fun toString(): String {
        return "OnItemSelectedChange(item=" + item + ", isSelected=" + isSelected + ')'
    }
}
