/*
 * Numbers each file category with an id and translates it into the search and server type enums.
 * The companion lookups rebuild a category from a stored id or from a PDF menu choice.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.models.enums.SearchDocumentType
import com.cloud.sophon.android.models.enums.ServerFileType

/**
 * Enum class representing different file types.
 */
enum class FileType(val id: Int) {
    TEXT_FILE(1),
    IMAGE_FILE(2),
    VIDEO_FILE(3),
    AUDIO_FILE(4),
    DOCUMENT_FILE(5),
    PDF_FILE(6),
    ARCHIVE_FILE(7),
    PPT_FILE(8),
    OTHER_FILE(9),
    FOLDER(10);

    /**
     * Convert FileType to SearchDocumentType
     */
    fun toDocumentType(): SearchDocumentType {
        // Only Word and PPT map to their own search types; every other category falls back to PDF,
        // including images, archives and folders.
        return when (this) {
            DOCUMENT_FILE -> SearchDocumentType.WORD
            PPT_FILE -> SearchDocumentType.PPT
            PDF_FILE -> SearchDocumentType.PDF
            else -> SearchDocumentType.PDF
        }
    }

    /**
     * Convert FileType to ServerFileType
     */
    fun toServerFileType(): ServerFileType = when (this) {
        DOCUMENT_FILE -> ServerFileType.DOCUMENT_FILE
        PPT_FILE -> ServerFileType.PPT_FILE
        PDF_FILE -> ServerFileType.PDF_FILE
        TEXT_FILE -> ServerFileType.TEXT_FILE
        IMAGE_FILE -> ServerFileType.IMAGE_FILE
        VIDEO_FILE -> ServerFileType.VIDEO_FILE
        AUDIO_FILE -> ServerFileType.AUDIO_FILE
        // ARCHIVE_FILE is the only entry whose server-side name differs: it becomes
        // COMPRESSED_FILE.
        ARCHIVE_FILE -> ServerFileType.COMPRESSED_FILE
        OTHER_FILE -> ServerFileType.OTHER_FILE
        FOLDER -> ServerFileType.FOLDER
        else -> ServerFileType.ALL
    }

    companion object {
        /**
         * Get FileType from ID
         */
        fun fromId(id: Int): FileType? {
            // Linear scan of the entries; an id outside 1..10, such as 0, yields null rather than
            // a default.
            return entries.firstOrNull { it.id == id }
        }

        /**
         * Get the corresponding FileType from PDFMenuType
         */
        fun fromPDFMenuType(pdfMenuType: PDFMenuType): FileType {
            // The three conversions into PDF give their source format, and the five tools that
            // work on a PDF give PDF_FILE; the result is never null.
            return when (pdfMenuType) {
                PDFMenuType.WORD_TO_PDF -> DOCUMENT_FILE
                PDFMenuType.PPT_TO_PDF -> PPT_FILE
                PDFMenuType.IMG_TO_PDF -> IMAGE_FILE
                PDFMenuType.PDF_TO_IMAGE,
                PDFMenuType.DOCUMENT_SCANNER,
                PDFMenuType.EDIT_PDF,
                PDFMenuType.E_SIGN_PDF,
                PDFMenuType.DELETE_PDF_PAGES -> PDF_FILE
                else -> OTHER_FILE
            }
        }
    }
}
