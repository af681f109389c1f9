/*
 * Serializable result pairing optional channel info with a cover file entry; both default to null.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class CoverChannel(
    val channelInfo: ChannelInfo? = null,
    val coverFileInfo: DirectoryListFileResult? = null
)
