package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem

enum class PDFScannerOperationType {
    CUT,
    OCR,
    SIGN;

    companion object {
        /**
         * Maps an operation to its icon, label and enabled flag. The exhaustive when forces each
         * new entry to be given resources here.
         */
        fun toOperationItem(type: PDFScannerOperationType, isEnable: Boolean = true): PDFScannerOperationItem {
            return when (type) {
                CUT ->
                    PDFScannerOperationItem(
                        iconRes = R.drawable.ic_pdf_cut,
                        labelResId = R.string.pdf_cut,
                        type = CUT,
                        isEnable = isEnable
                    )

                OCR ->
                    PDFScannerOperationItem(
                        iconRes = R.drawable.ic_pdf_ocr,
                        labelResId = R.string.pdf_ocr,
                        type = OCR,
                        isEnable = isEnable
                    )

                SIGN ->
                    PDFScannerOperationItem(
                        iconRes = R.drawable.ic_pdf_sign,
                        labelResId = R.string.pdf_sign,
                        type = SIGN,
                        isEnable = isEnable
                    )

            }
        }

        /**
         * Output matches the input one-to-one and in order, duplicates included, and every item is
         * enabled.
         */
        fun toOperationItemList(types: List<PDFScannerOperationType>):
                List<PDFScannerOperationItem> {
            return types.map { toOperationItem(it) }
        }

    }
}
