/*
 * Holds one channel's data as a kotlinx serializable record. Every property is mutable and has a
 * default, so a missing field decodes as null. The yes/no style fields are nullable Int, except
 * isInChannel, which is Boolean.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * unreadCount is the only non-nullable property, and it falls back to 0 when absent.
 */
@Serializable
data class ChannelInfo(
    var channelName: String? = null,
    var channelAvatar: String? = null,
    var channelAvatarColor: String? = null,
    var channelDescription: String? = null,
    var channelCode: String? = null,
    var isPublic: Int? = null,
    var inviteLinkStatus: Int? = null,
    var membershipOnly: Int? = null,
    var requireMembershipToSave: Int? = null,
    var isOwner: Int? = null,
    var isPin: Int? = null,
    var isMute: Int? = null,
    var channelUrl: String? = null,
    var accessPassword: String? = null,
    var members: String? = null,
    var latestUploadTime: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var id: String? = null,
    var unreadCount: Int = 0,

    var groupLeaderId: String?= null,
    var isInChannel: Boolean? = null,
)
