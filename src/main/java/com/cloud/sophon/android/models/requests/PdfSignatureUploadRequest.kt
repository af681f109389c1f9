/*
 * A serializable request that pairs a required server signature type with a file path string;
 * neither field has a default.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.enums.server.ServerSignatureType
import kotlinx.serialization.Serializable

@Serializable
data class PdfSignatureUploadRequest(
    val serverSignatureType: ServerSignatureType,
    val filePath: String
)
