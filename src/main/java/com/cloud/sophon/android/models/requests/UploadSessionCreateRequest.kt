/*
 * Carries a file's checksum, name, size, type and target directory as a serializable body for
 * creating an upload session.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Every field has a default, and only chId can be reassigned after construction.
 */
@Serializable
data class UploadSessionCreateRequest(
    val checksum: String = "",
    val checksumVersion: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val fileType: Int = 0,
    val lastModified: String = "",
    val parentDirId: String? = null,
    val scene: Long? = null,

    var chId: String? = null,
    val chDirId: String? = null,
)
