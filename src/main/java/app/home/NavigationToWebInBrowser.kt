/*
 * A navigation action that opens a browser intent item. Two actions are equal exactly when their
 * items are equal, and the hash code follows the item, keeping the two consistent.
 */
package app.home

import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

class NavigateToWebInBrowser(
    val item: BrowserWebIntentItem
) : NavigationAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToWebInBrowser) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "NavigateToWebInBrowser(item=$item)"
    }
}
