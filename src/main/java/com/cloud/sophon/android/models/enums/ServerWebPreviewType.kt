/*
 * Resolves preview type strings case-insensitively, with PDF as the fallback.
 */
package com.cloud.sophon.android.models.enums

/**
 * 服务器 Web 预览类型枚举
 */
enum class ServerWebPreviewType(val type: String) {
    PDF("pdf"),
    WORD("word"),
    EXCEL("excel");

    companion object {
        fun fromType(type: String): ServerWebPreviewType =
            values().find { it.type.equals(type, ignoreCase = true) } ?: PDF

        /**
         * Because fromType falls back to PDF, an unknown type such as "ppt" counts as a PDF and
         * not as a document.
         */
        fun isDocumentType(type: String): Boolean =
            fromType(type) in listOf(WORD, EXCEL)

        fun isPdfType(type: String): Boolean =
            fromType(type) == PDF
    }
}
