/*
 * Serializable result of a directory listing: parent id, subdirectory and file entries, plus
 * optional channel info.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any of them.
 */
@Serializable
data class CdDirectoryListResult(
    var dirParentId: String = "",
    var dirs: List<DirectoryListDirectoryResult> = emptyList(),
    var files: List<DirectoryListFileResult> = emptyList(),
    var channelInfo: ChannelInfo? = null
)
