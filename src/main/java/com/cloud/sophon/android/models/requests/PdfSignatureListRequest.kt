/*
 * A kotlinx-serializable request holding one required ServerSignatureType and no other fields.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.enums.server.ServerSignatureType
import kotlinx.serialization.Serializable

@Serializable
data class PdfSignatureListRequest(
    val serverSignatureType: ServerSignatureType
)
