/*
 * Navigation event carrying an IxlaRiaIntentItem. Equality and hashing follow that item alone,
 * with an identity check first as a shortcut.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

class NavigateToIxlaRiaList(
    val item: IxlaRiaIntentItem,
) : NavigationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToIxlaRiaList) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "NavigateToIxlaRiaListActivity(item=$item)"
    }
}
