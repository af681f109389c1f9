/*
 * Holds the ID of one signature to download, with no conversion method.
 */
package com.cloud.sophon.android.models.requests.dto

data class PdfSignatureDownloadRequestDto(
    val signatureId: String,
)
