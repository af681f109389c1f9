/*
 * Gathers channel, member, directory, file, share and paging fields into one serializable record,
 * so a single type can hold whichever subset a response carries.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional when
 * decoding: an absent key leaves null, or false for requiresPassword and isToken, rather than
 * raising a missing-field error.
 */
@Serializable
data class ChannelResult(
    var channel: ChannelInfo? = null,
    var channels: List<ChannelInfo>? = null,
    var pagePagination: PagePagination? = null,
    var members: List<ChannelMember>? = null,
    var dirParentId: String? = null,
    var dirs: List<DirectoryListDirectoryResult>? = null,
    var files: List<DirectoryListFileResult>? = null,
    var requiresPassword: Boolean = false,
    var isToken: Boolean = false,
    var channelId: String? = null,
    var password: String? = null,
    var directoryList: List<DirectoryListDirectoryResult>? = null,
    var fileList: List<DirectoryListFileResult>? = null,
    var title: String? = null,
    var content: String? = null,
    var link: String? = null,
    var message: String? = null,
    var shareId: String? = null,
    var isInChannel: Boolean? = null,
    var fileId: String? = null,
    var list: List<ChannelInfo>? = null
)
