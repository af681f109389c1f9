/*
 * Pairs icon and label resource ids with one scanner operation type; entries are enabled by
 * default.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType

data class PDFScannerOperationItem(
    val iconResId: Int,
    val labelResId: Int,
    val operationType: PDFScannerOperationType,
    val isEnable: Boolean = true
)
