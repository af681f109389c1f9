/*
 * Selection event asking for navigation to a directory page. Equality and hash depend only on the
 * wrapped intent item, so two instances with equal items are interchangeable.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

class NavigateToDirectoryOperation2(
    val item: DirectoryIntentItem,
) : SelectionEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToDirectoryOperation2) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "NavigateToDirectoryOperationActivity(item=$item)"
    }
}
