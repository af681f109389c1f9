/*
 * Intent carrying the chosen operation type; toString labels it OnScannerOperationItemClick rather
 * than the class name.
 */
package app.scanner

import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType

data class ScannerOperationItemClick(val type: PDFRecognizedOperationType) : DocumentRecognizedIntent() {
    override fun toString(): String = "OnScannerOperationItemClick(type=$type)"
}
