// Stand-in for the options of Google ML Kit's document scanner (play-services-mlkit-document-scanner, not served
// here; the scanner itself is a Google Play services screen that drives the camera, which this build can't have).
package com.google.mlkit.vision.documentscanner

/** The output formats that a scan asks for; this stand-in keeps them and hands back page images. */
class GmsDocumentScannerOptions private constructor(val resultFormats: List<Int>) {

    class Builder {
        private var resultFormats: List<Int> = listOf(RESULT_FORMAT_JPEG)

        fun setResultFormats(resultFormat: Int, vararg additionalResultFormats: Int): Builder {
            resultFormats = listOf(resultFormat) + additionalResultFormats.toList()
            return this
        }

        fun build(): GmsDocumentScannerOptions = GmsDocumentScannerOptions(resultFormats)
    }

    companion object {
        const val RESULT_FORMAT_JPEG = 101
        const val RESULT_FORMAT_PDF = 102
    }
}
