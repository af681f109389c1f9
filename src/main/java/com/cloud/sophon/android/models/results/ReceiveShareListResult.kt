/*
 * Serializable result pairing directory and file entries, where missing fields decode as empty
 * lists.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class ReceiveShareListResult(
    val directoryList: List<DirectoryListDirectoryResult> = listOf(),
    val fileList: List<DirectoryListFileResult> = listOf(),
)
