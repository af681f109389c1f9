/*
 * Pairs each searchable document kind with its file extension, leading dot included.
 */
package com.cloud.sophon.android.models.enums

enum class SearchDocumentType(
    val fileExtension: String
) {
    WORD(".docx"),
    EXCEL(".xlsx"),
    PPT(".pptx"),
    PDF(".pdf")
}
