package com.cloud.sophon.android.android.models.enums

/**
 * @description 用户权限码
 */
enum class UserPowerCode(val code: String) {

    // PDF to image
    CD_PDF_TO_IMG("cd_pdf_convert"),

    // document scanner
    CD_DOCUMENT_SCANNER("cd_pdf_convert"),

    // Document OCR
    CD_DOCUMENT_OCR("cd_ocr"),

    // E-sign PDF
    CD_E_SIGN_PDF("cd_pdf_convert"),

    // PPT TO PDF
    CD_PPT_TO_PDF("cd_pdf_convert"),

    // IMG TO PDF
    CD_IMG_TO_PDF("cd_pdf_convert"),

    // Word to pdf
    CD_WORD_TO_PDF("cd_pdf_convert"),

    // edit PDF
    CD_EDIT_PDF("cd_pdf_convert"),

    // 删除pdf pages
    CD_DELETE_PDF_PAGES("cd_pdf_convert");

    companion object {
        /**
         * This when is exhaustive over PDFMenuType, so each new menu type needs a code here. Most
         * entries share cd_pdf_convert and only CD_DOCUMENT_OCR differs, so a lookup by code
         * string cannot tell the entries apart.
         */
        fun fromPDFMenuType(pdfMenuType: PDFMenuType): UserPowerCode {
            return when (pdfMenuType) {
                PDFMenuType.PPT_TO_PDF -> CD_PPT_TO_PDF
                PDFMenuType.IMG_TO_PDF -> CD_IMG_TO_PDF
                PDFMenuType.PDF_TO_IMAGE -> CD_PDF_TO_IMG
                PDFMenuType.WORD_TO_PDF -> CD_WORD_TO_PDF
                PDFMenuType.DOCUMENT_SCANNER -> CD_DOCUMENT_SCANNER
                PDFMenuType.EDIT_PDF -> CD_EDIT_PDF
                PDFMenuType.E_SIGN_PDF -> CD_E_SIGN_PDF
                PDFMenuType.DELETE_PDF_PAGES -> CD_DELETE_PDF_PAGES
            }
        }
    }

}
