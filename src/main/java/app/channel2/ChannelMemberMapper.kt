/*
 * Converts a ChannelMember into a ChannelMemberViewItem by serializing it to JSON and
 * deserializing that JSON as the view type, with no further changes.
 */
package app.channel2

import app.json.JsonSerializer
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.models.results.ChannelMember

object ChannelMemberMapper {

    fun toMemberViewItem(item: ChannelMember): ChannelMemberViewItem {
        val json = JsonSerializer(1).toJson(item)
        return JsonSerializer(1).fromJson(ChannelMemberViewItem::class.java, json) as ChannelMemberViewItem
    }
}
