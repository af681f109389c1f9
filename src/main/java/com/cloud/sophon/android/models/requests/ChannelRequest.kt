/*
 * Gathers into one serializable request body the fields for channel settings, pin and mute state,
 * directory and file moves or renames, member lists, leader transfer, password and expiry, so one
 * call sets only the fields it needs.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Every property is a nullable var that defaults to null, so with kotlinx.serialization's default
 * encodeDefaults set to false, fields left unset are omitted from the encoded output instead of
 * being sent as null; ChannelFile must itself be serializable for the files list to compile.
 */
@Serializable
data class ChannelRequest(
    var channelName: String? = null,
    var channelAvatar: String? = null,
    var channelAvatarColor: String? = null,
    var channelDescription: String? = null,
    var isPublic: Int? = null,
    var inviteLinkStatus: Int? = null,
    var membershipOnly: Int? = null,
    var requireMembershipToSave: Int? = null,
    var isOwner: Int? = null,
    var isPin: Int? = null,
    var isMute: Int? = null,
    var channelUpdateScene: Int? = null,
    var id: String? = null,
    var channelIds: MutableList<String>? = null,
    var channelId: String? = null,
    var password: String? = null,
    var dirParentId: String? = null,
    var parentDirId: String? = null,
    //文件夹名称
    var dirName: String? = null,
    var userIds: List<String>? = null,
    var channelDirectoryId: String? = null,
    var files: MutableList<ChannelFile>? = null,
    var dirId: String? = null,
    var newName: String? = null,
    var dirIds: List<String>? = null,
    var fileIds: List<String>? = null,
    var fileId: String? = null,
    var dstDirId: String? = null,
    var srcDirIds: List<String>? = null,
    var srcFileIds: List<String>? = null,

    var channelFileIds: List<String>? = null,
    var srcChannelFileIds: List<String>?= null,
    var channelFileId: String? = null,

    var scene: Int? = null,
    var expire: Long? = null,

    var groupLeaderId: String? = null,
    var transferUid: String? = null,

    var archiveFileIdDotExt: String? = null
)
