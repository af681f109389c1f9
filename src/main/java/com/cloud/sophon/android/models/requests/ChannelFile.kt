/*
 * Serializable request model that describes one file by its size, name, id and extension type;
 * every field is mutable and defaults to null.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.enums.FileExtensionType
import kotlinx.serialization.Serializable

@Serializable
data class ChannelFile(
    var fileSize: Long? = null,
    var fileName: String? = null,
    var fileId: String? = null,
    var fileExtension: FileExtensionType? = null
)
