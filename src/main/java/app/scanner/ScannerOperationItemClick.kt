package app.scanner

import app.network.MiscUtils
import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType

data class ScannerOperationItemClick(val type: PDFRecognizedOperationType) : MiscUtils() {
    /**
     * Replaces the generated data-class text so logs show the OnScannerOperationItemClick label.
     */
    override fun toString(): String = "OnScannerOperationItemClick(type=$type)"
}
