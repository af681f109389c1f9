/*
 * Serializable request holding fileIds and a scene; if omitted, they default to an empty list and
 * 0.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class PdfSignatureDeleteRequest(
    val fileIds: List<String> = emptyList(),
    val scene: Int = 0
)
