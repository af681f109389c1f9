/*
 * Maps each scanner action to a display item with its icon, label, type and enabled flag. The
 * companion builds either one item or a list of them.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem

enum class PDFScannerOperationType {
    CUT,
    OCR,
    SIGN;

    companion object {
        /**
         * The when is exhaustive over the enum, so adding a constant needs a new branch here. The
         * item's operationType always equals the matched type.
         */
        fun toOperationItem(type: PDFScannerOperationType, isEnable: Boolean = true): PDFScannerOperationItem {
            return when (type) {
                CUT ->
                    PDFScannerOperationItem(
                        iconResId = R.drawable.ic_pdf_cut,
                        labelResId = R.string.pdf_cut,
                        operationType = CUT,
                        isEnable = isEnable
                    )

                OCR ->
                    PDFScannerOperationItem(
                        iconResId = R.drawable.ic_pdf_ocr,
                        labelResId = R.string.pdf_ocr,
                        operationType = OCR,
                        isEnable = isEnable
                    )

                SIGN ->
                    PDFScannerOperationItem(
                        iconResId = R.drawable.ic_pdf_sign,
                        labelResId = R.string.pdf_sign,
                        operationType = SIGN,
                        isEnable = isEnable
                    )

            }
        }

        fun toOperationItemList(types: List<PDFScannerOperationType>):
                List<PDFScannerOperationItem> {
            // Preserves order and repeats. All items come out enabled because no flag is passed.
            return types.map { toOperationItem(it) }
        }

    }
}
