package com.cloud.sophon.android.android.activities.channel.bean

import android.os.Parcelable
import app.channel2.ChannelInfoMapper
import com.cloud.sophon.android.models.results.ChannelInfo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only these constructor properties into the Parcel. Every property has a
 * default, so an empty instance can be built. Because this is a data class, isSelected takes part
 * in equals and hashCode, so toggling selection changes equality.
 */
@Parcelize
data class ChannelListViewItem(
    /* 选中 */
    var isSelected: Boolean = false,
    var channelName: String? = null, // 频道名称
    var channelAvatar: String? = null, // 频道头像
    var channelAvatarColor: String? = null, // 频道头像颜色
    var channelDescription: String? = null, // 频道描述
    var channelCode: String? = null, // 频道代码
    var isPublic: Int? = null, // 是否公开
    var inviteLinkStatus: Int? = null, // 频道邀请链接
    var membershipOnly: Int? = null, // 仅限成员评论
    var requireMembershipToSave: Int? = null, // 仅限成员保存内容
    var isOwner: Int? = null, // 是否所有者
    var isPin: Int? = null, // 是否置顶
    var isMute: Int? = null, // 是否静音
    var isInChannel: Boolean? = null, // 是否在频道中
    var channelUrl: String? = null, // 频道链接
    var accessPassword: String? = null, // 访问密码
    var members: String? = null, // 成员
    var latestUploadTime: String? = null, // 最新上传时间
    var createdAt: String? = null, // 创建时间
    var updatedAt: String? = null, // 更新时间
    var channelNameFirst: String? = null, // 频道名称首字母
    var channelAvatarColor1: String? = null, // 频道头像颜色
    var channelAvatarColor2: String? = null, // 频道头像颜色
    var channelUpdateScene: Int? = null, // 频道更新场景
    var id: String = "", // 频道ID
    var unreadCount: Int = 0, // 频道未读消息数
    var latestUpShowTime: String = "", // 最新上传时间
    var updateTime: Int = 0, // 更新时长
    var groupLeaderId: String? = null, // 频道群主ID
) : Parcelable {

    /**
     * Builds list rows from the server's channel info.
     */
    companion object {
        fun toListViewItem(item: ChannelInfo): ChannelListViewItem = ChannelInfoMapper.toListViewItem(item)

        fun fromChannelInfo(item: ChannelInfo): ChannelListViewItem = ChannelInfoMapper.toListViewItem(item)
    }
}
