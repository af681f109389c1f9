/*
 * Wraps a clicked channel item as an intent value for the view model.
 */
package app.channel.ui2

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

data class ChannelItemClick(@JvmField val item: ChannelListViewItem) : CommonUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelItemClick) return false
        
        // Two clicks are equal exactly when their items are equal, which agrees with hashCode
        // below.
        if (item != other.item) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return item.hashCode()
    }
    
    override fun toString(): String {
        // Logs show the name OnItemClick, not ChannelItemClick.
        return "OnItemClick(item=$item)"
    }
}
