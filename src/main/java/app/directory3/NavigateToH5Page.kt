/*
 * Selection event for opening a footer link page, holding the link index and its link item.
 * equals, hashCode and toString cover both fields.
 */
package app.directory3

import com.cloud.sophon.android.android.models.views.SubscriptionFooterLinks

class NavigateToH5Page(
    val linkId: Int,
    val linkItem: SubscriptionFooterLinks,
) : SelectionEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToH5Page) return false

        if (linkId != other.linkId) return false
        if (linkItem != other.linkItem) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields as 31 * linkId + linkItem hash; for example, linkId 2 with an item
        // hash of 5 gives 67.
        var result = linkId
        result = 31 * result + linkItem.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigateToH5Activity(id=$linkId, item=$linkItem)"
    }

}
