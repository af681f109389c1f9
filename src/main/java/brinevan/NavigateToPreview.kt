/*
 * Wraps one PreviewListIntentItem in a ShareDialogContent subtype; two instances are equal when
 * their items are equal, and the hash is the item's hash.
 */
package brinevan

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

class NavigateToPreview(val item: PreviewListIntentItem) : ShareDialogContent() {
	override fun toString() = "NavigateToPreviewActivity(item=$item)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NavigateToPreview) return false
		if (item != other.item) return false
		return true
	}

	override fun hashCode(): Int {
		return item.hashCode()
	}
}
