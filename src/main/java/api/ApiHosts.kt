package api

import android.content.Context
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity

/**
 * The supertype of the screen intents and events that extend ApiHosts in this package's importers. Its companion
 * gives the API base URL of u.ApiHosts.
 */
abstract class ApiHosts {
    companion object {
        val baseUrl: String get() = u.ApiHosts.baseUrl

        /** Opens the detail page of a channel that the user joined or visits (JoinDetailChannelActivity.openJoinChannel). */
        @JvmStatic
        fun openJoinDetailChannel(context: Context, item: ChannelListViewItem) =
            JoinDetailChannelActivity.openJoinChannel(context, item)
    }
}
