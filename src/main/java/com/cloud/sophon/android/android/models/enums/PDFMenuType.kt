package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.SearchDocumentType

/**
 * Enumerates the types of menus available for PDF operations.
 */
enum class PDFMenuType(val id: Int) {
    /**
     * Ids 0..7 follow declaration order. fromId needs them to stay unique.
     */
    WORD_TO_PDF(0),
    PPT_TO_PDF(1),
    IMG_TO_PDF(2),
    DOCUMENT_SCANNER(3),
    PDF_TO_IMAGE(4),
    EDIT_PDF(5),
    E_SIGN_PDF(6),
    DELETE_PDF_PAGES(7);

    /**
     * Converts the current PDFMenuType to the corresponding SearchDocumentType.
     *
     * @return The corresponding SearchDocumentType.
     */
    fun toDocumentType(): SearchDocumentType = when (this) {
        // IMG_TO_PDF and every other non-Office entry map to PDF.
        WORD_TO_PDF -> SearchDocumentType.WORD
        PPT_TO_PDF -> SearchDocumentType.PPT
        else -> SearchDocumentType.PDF
    }

    /**
     * Checks whether the current PDFMenuType is one of EDIT_PDF, E_SIGN_PDF,
     * DELETE_PDF_PAGES or PDF_TO_IMAGE.
     *
     * @return True for those menu types, otherwise false.
     */
    fun isIntentInternal(): Boolean = when (this) {
        // These are exactly the four entries that DocumentScannerFromType.fromPDFMenuType maps to
        // a FROM_PDF_ value.
        EDIT_PDF,
        E_SIGN_PDF,
        DELETE_PDF_PAGES,
        PDF_TO_IMAGE -> true

        else -> false
    }

    /**
     * Returns the selection title resource ID based on the current PDFMenuType.
     */
    fun getSelectTitleRes(): Int = when (this) {
        EDIT_PDF -> R.string.pdf_select_to_edit
        E_SIGN_PDF -> R.string.pdf_select_to_esign
        DELETE_PDF_PAGES -> R.string.pdf_select_to_delete_pages
        PDF_TO_IMAGE -> R.string.pdf_select_to_image
        else -> R.string.pdf_select_page_title
    }

    companion object {
        /**
         * Retrieves the corresponding PDFMenuType from the given ID.
         *
         * @param id The ID of the PDFMenuType.
         * @return The corresponding PDFMenuType, null if not found.
         */
        fun fromId(id: Int): PDFMenuType? {
            // Unknown ids such as -1 or 8 return null.
            return entries.firstOrNull { it.id == id }
        }
    }
}
