/*
 * Carries the clicked report reason as a ViewUtils action with value semantics. Two instances are
 * equal when their items are equal, and the hash comes from the item, so it can serve as a map key
 * or in a set.
 */
package app.channel.settings

import app.flags.ViewUtils

import com.cloud.sophon.android.android.models.views.ReportReasonItem

class OnReportReasonItemClick(val item: ReportReasonItem) : ViewUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnReportReasonItemClick) return false
        return this.item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "OnReportReasonItemClick(item=$item)"
    }
}
