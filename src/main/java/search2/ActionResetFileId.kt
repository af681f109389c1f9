/*
 * Wraps a PreviewListIntentItem as a SendCodeIntent whose equality and hash depend only on that
 * item.
 */
package search2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

public data class ActionResetFileId(
    public val item: PreviewListIntentItem
) : SendCodeIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionResetFileId) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        // The printed label is NavigateToPreviewActivity rather than the class name.
        return "NavigateToPreviewActivity(item=$item)"
    }
}
