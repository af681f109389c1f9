package app.channel.members

import mvi.UiIntent
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem

/** Change selection for a single item in the list. */
data class OnItemSelectedChange(val item: ChannelMemberViewItem, val isSelected: Boolean) :
    UiIntent
