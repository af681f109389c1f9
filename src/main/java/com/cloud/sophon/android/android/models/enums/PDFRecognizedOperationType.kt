/*
 * Maps each action offered on recognized PDF text to a display item that carries its icon, label,
 * its own type and an enabled flag. The companion turns either one type or a whole list of types
 * into items for a UI to show.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem

enum class PDFRecognizedOperationType {

    COPY,
    SHARE,
    OCR_LANGUAGE;

    companion object {

        /**
         * Every branch stores the type it matched, so an item's operationType always equals the
         * input type. isEnable defaults to true.
         */
        fun toOperationItem(type: PDFRecognizedOperationType, isEnable: Boolean = true): PDFRecognizedOperationItem {
            return when (type) {
                COPY ->
                    PDFRecognizedOperationItem(
                        iconResId = R.drawable.ic_pdf_operation_copy,
                        labelResId = R.string.ic_pdf_operation_copy,
                        operationType = COPY,
                        isEnable = isEnable
                    )

                SHARE ->
                    PDFRecognizedOperationItem(
                        iconResId = R.drawable.ic_pdf_operation_share,
                        labelResId = R.string.ic_pdf_operation_share,
                        operationType = SHARE,
                        isEnable = isEnable
                    )

                OCR_LANGUAGE ->
                    PDFRecognizedOperationItem(
                        iconResId = R.drawable.ic_pdf_operation_ocr_language,
                        labelResId = R.string.ic_pdf_operation_ocr_language,
                        operationType = OCR_LANGUAGE,
                        isEnable = isEnable
                    )

            }
        }

        fun toOperationItemList(types: List<PDFRecognizedOperationType>):
                List<PDFRecognizedOperationItem> {
            // Keeps the input order and any duplicates. Every item comes out enabled because the
            // default flag is used, so call toOperationItem directly to get a disabled entry.
            return types.map { toOperationItem(it) }
        }

    }


}
