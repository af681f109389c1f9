/*
 * Tags where a scanner or PDF flow was started, and groups these sources with predicates so
 * callers can branch on scanner, PDF-origin, image-output or editable flows. fromPDFMenuType turns
 * a PDF menu choice into its starting source.
 */
package com.cloud.sophon.android.android.models.enums

enum class DocumentScannerFromType {
    FROM_SCANNER,
    FROM_IMAGE_PICK,
    FROM_PDF_EDIT,
    FROM_PDF_E_SIGN,
    FROM_PDF_DELETE_PAGE,
    FROM_PDF_TO_IMAGE_LONG, // 转换成一张图片
    FROM_PDF_TO_IMAGE_SINGLE; // 每一页单独一张图片


    fun isScanner(): Boolean = when (this) {
        FROM_SCANNER -> true
        else -> false
    }

    fun isFromPdf(): Boolean = when (this) {
        FROM_PDF_EDIT,
        FROM_PDF_E_SIGN,
        FROM_PDF_DELETE_PAGE,
        FROM_PDF_TO_IMAGE_LONG,
        FROM_PDF_TO_IMAGE_SINGLE-> true

        else -> false
    }

    /**
     * Only the two PDF-to-image sources are true here; both also count as from-PDF, yet
     * isCanOperation leaves them out.
     */
    fun isSaveByImage(): Boolean = when (this) {
        FROM_PDF_TO_IMAGE_LONG,
        FROM_PDF_TO_IMAGE_SINGLE -> true
        else -> false
    }

    fun isCanOperation(): Boolean = when (this) {
        FROM_PDF_EDIT,
        FROM_PDF_E_SIGN,
        FROM_PDF_DELETE_PAGE,
        FROM_SCANNER,
        FROM_IMAGE_PICK-> true
        else -> false
    }

    companion object {
        /**
         * PDF_TO_IMAGE always maps to the LONG variant, never SINGLE; the to-PDF conversions such
         * as WORD_TO_PDF fall to else and give null.
         */
        fun fromPDFMenuType(menuType: PDFMenuType): DocumentScannerFromType? = when (menuType) {
            PDFMenuType.DOCUMENT_SCANNER -> FROM_SCANNER
            PDFMenuType.PDF_TO_IMAGE -> FROM_PDF_TO_IMAGE_LONG
            PDFMenuType.EDIT_PDF -> FROM_PDF_EDIT
            PDFMenuType.E_SIGN_PDF -> FROM_PDF_E_SIGN
            PDFMenuType.DELETE_PDF_PAGES -> FROM_PDF_DELETE_PAGE
            else -> null
        }
    }

}
