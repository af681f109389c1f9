/*
 * Channel event carrying one list item, with value equality: two instances are equal exactly when
 * their items are equal.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

class ChannelCreateEvent(
    val item: ChannelListViewItem
) : ChannelEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelCreateEvent) return false
        if (item != other.item) return false
        return true
    }

    /**
     * The hash is taken from item alone, so it stays consistent with equals.
     */
    override fun hashCode(): Int = item.hashCode()

    override fun toString(): String = "ChannelCreate(item=$item)"
}
