// Stand-in for Google ML Kit's document scanner entry point (play-services-mlkit-document-scanner, not served here).
package com.google.mlkit.vision.documentscanner

object GmsDocumentScanning {
    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions): GmsDocumentScanner = GmsDocumentScanner(options)
}
