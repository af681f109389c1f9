/*
 * Holds a nullable scan result and a result code, and compares and hashes them by both fields. A
 * null scanResult hashes as 0, so resultCode 5 gives 31*0+5 = 5.
 */
package billing

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult

class DocumentScannerResult(val scanResult: GmsDocumentScanningResult?, val resultCode: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentScannerResult) return false

        if (scanResult != other.scanResult) return false
        if (resultCode != other.resultCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scanResult.hashCode()
        result = 31 * result + resultCode
        return result
    }

    override fun toString(): String {
        return "DocumentScannerResult(result=$scanResult, resultCode=$resultCode)"
    }
}
