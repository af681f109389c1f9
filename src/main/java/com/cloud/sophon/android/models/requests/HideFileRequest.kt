/*
 * Serializable body pairing a list of file ids with one hidden status applied to all of them.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class HideFileRequest(
    val fileIds: List<String> = emptyList(),
    // 是否隐藏文件
    val hiddenStatus: Boolean = false
)
