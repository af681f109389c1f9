/*
 * A serializable request with a single signatureId field, which callers may omit to get its
 * default value.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class PdfSignaturePerviewRequest(
    val signatureId: String = ""
)
