/*
 * Pairs icon and label resource ids with one recognized-PDF operation type; entries are enabled by
 * default.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType

data class PDFRecognizedOperationItem(
    val iconResId: Int,
    val labelResId: Int,
    val operationType: PDFRecognizedOperationType,
    val isEnable: Boolean = true
)
