/*
 * A DocumentScannerUiAction that carries one PDFScannerOperationType; data-class equality compares
 * that type.
 */
package app.documentscanner

import app.uiaction.DocumentScannerUiAction
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType

data class OnScannerOperationItemClick(val type: PDFScannerOperationType) : DocumentScannerUiAction()
