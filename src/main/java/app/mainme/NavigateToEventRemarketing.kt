/*
 * Navigation event carrying an H5IntentItem; equality and hashCode depend only on item, so two
 * events built from equal items compare equal and hash alike.
 */
package app.mainme

import com.cloud.sophon.android.android.models.intent.H5IntentItem

class NavigateToEventRemarketing(val item: H5IntentItem) : NavigationEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToEventRemarketing) return false
        if (this.item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return this.item.hashCode()
    }

    override fun toString(): String {
        return "NavigateToEventRemarketing(item=" + this.item + ")"
    }
}
