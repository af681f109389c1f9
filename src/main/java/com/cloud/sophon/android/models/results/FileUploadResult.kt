/*
 * Serializable record of an upload session's ID, chunk size and expiry time.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadResult(
    val chunkSize: Long,
    val expires: Long,
    val sessionID: String
) {
}
