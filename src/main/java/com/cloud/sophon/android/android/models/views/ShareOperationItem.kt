/*
 * Builds one share-menu entry from a PDF export method: the factory reads the method's icon and
 * label resources, derives the operation type from it, and also stores the method itself.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.ShareOperationType

/**
 * UI 数据 for [ShareOperationType]
 */
data class ShareOperationItem(
    val iconResId: Int,
    val labelResId: Int,
    val operationType: ShareOperationType,
    val pdfExportMethod: PdfExportMethod,
    val isEnable: Boolean = true
) {
    companion object {
        /**
         * isEnable defaults to true; pass false to show the entry disabled.
         */
        fun fromPdfExportMethod(
            pdfExportMethod: PdfExportMethod,
            isEnable: Boolean = true
        ): ShareOperationItem {
            return ShareOperationItem(
                iconResId = pdfExportMethod.iconRes,
                labelResId = pdfExportMethod.textRes,
                operationType = ShareOperationType.fromPdfExportMethod(pdfExportMethod),
                pdfExportMethod = pdfExportMethod,
                isEnable = isEnable
            )
        }
    }
}
