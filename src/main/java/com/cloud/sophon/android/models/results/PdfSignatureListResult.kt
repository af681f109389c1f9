/*
 * Describes a serializable list of signature images; every property has an empty default, so
 * absent keys still decode.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class PdfSignatureListResult(
    val images: List<Image> = listOf()
) {
    /**
     * Size and upload time are kept as plain strings, not numbers or dates.
     */
    @Serializable
    data class Image(
        val fileId: String = "",
        val fileName: String = "",
        val fileSize: String = "",
        val uploadAt: String = "",
        val url: String = ""
    )
}
