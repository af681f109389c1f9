/*
 * Enumerates share targets and maps a PdfExportMethod onto one by matching constant names.
 */
package com.cloud.sophon.android.android.models.enums

/**
 * @description 分享操作类型
 */
enum class ShareOperationType {
    TELEGRAM,
    FACEBOOK,
    SHARE_LINK,
    DOWNLOAD,
    DISCORD,
    WHATSAPP,
    X,
    COPY_LINK,
    MORE;

    companion object {
        fun fromPdfExportMethod(method: PdfExportMethod): ShareOperationType {
            // Exact, case-sensitive name comparison, so renaming a constant in either enum breaks
            // the match.
            val result = ShareOperationType.entries.firstOrNull { item ->
                item.name == method.name
            }
            // Unmatched methods fall back to COPY_LINK.
            return result ?: COPY_LINK
        }
    }

    fun isCopiedToClipboard(): Boolean {
        return this == COPY_LINK || this == SHARE_LINK
    }
}
