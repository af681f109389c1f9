/*
 * Wraps a DirectoryIntentItem as a SendCodeIntent; two instances are equal exactly when their
 * items are equal.
 */
package search2

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

public data class NavigateToBrineVanList(
    public val item: DirectoryIntentItem
) : SendCodeIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToBrineVanList) return false
        if (item != other.item) return false
        return true
    }

    /**
     * The hash depends only on item, which matches equals, so instances behave correctly as set
     * members or map keys.
     */
    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        // The printed name is NavigateToBrineVanListActivity, not the class name.
        return "NavigateToBrineVanListActivity(item=$item)"
    }
}
