/*
 * Holds one channel member's display fields as a Parcelable data class that can be passed in a
 * Bundle, with a companion factory that builds it from a ChannelMember through
 * ChannelMemberMapper.
 */
package com.cloud.sophon.android.android.activities.channel.bean

import android.os.Parcelable
import app.channel2.ChannelMemberMapper
import com.cloud.sophon.android.models.results.ChannelMember
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so an instance can be built with no arguments and filled in later
 * through its var fields.
 */
@Parcelize
data class ChannelMemberViewItem(
  var isSelected: Boolean = false,
  var id: String = "",
  var nickname: String = "",
  var avatar: String = "",
  var isMembership: Boolean = false,
  var isGroupLeader: Boolean = false,
  var systemAvatarId: Long = 0,
  // 加入的时间
  var joinedAt: String = ""
) : Parcelable {
  companion object {
    fun toMemberViewItem(item: ChannelMember): ChannelMemberViewItem = ChannelMemberMapper.toMemberViewItem(item)
  }
}
