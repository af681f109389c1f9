package app.channel3

import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem

/**
 * Click action for a channel item. Modes 0 to 2 always invoke the callback (mode 0 also reports
 * the click); any other mode only invokes it while the user is not yet in the channel.
 */
class ChannelItemAction
constructor(
    @JvmField val callback: Function1<ChannelListViewItem, Any?>,
    @JvmField val item: ChannelListViewItem,
    @JvmField val mode: Int
) : Function0<Unit> {

    // Mode 3 falls to the else branch, so this action fires only while the user is not yet in the
    // channel.
    constructor(item: ChannelListViewItem, callback: Function1<ChannelListViewItem, Any?>) : this(callback, item, 3)

    override fun invoke() {
        when (mode) {
            0 -> {
                callback(item)
                AnalyticsTracker.logEvent("resource_recommend_group_click", mapOf("content" to ""))
            }
            1 -> {
                callback(item)
            }
            2 -> {
                callback(item)
            }
            else -> {
                // A null isInChannel counts as not in the channel, so the callback still fires.
                if (true != item.isInChannel) {
                    callback(item)
                }
            }
        }
    }
}
