/*
 * Serializable channel-member record; every field has a default, so absent keys decode as empty
 * strings, false or zero.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class ChannelMember(
    var id: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var isMembership: Boolean = false,
    var isGroupLeader: Boolean = false,
    var joinedAt: String = "",
    var systemAvatarId: Long = 0
)
