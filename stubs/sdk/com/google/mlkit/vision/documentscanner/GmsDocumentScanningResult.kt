// Stand-in for the result of Google ML Kit's document scanner (play-services-mlkit-document-scanner, not served
// here). A result intent carries the page images as a list of Uris under EXTRA_PAGES; a test or a try hands such an
// intent to the activity-result callback, and the pages it names are the scan.
package com.google.mlkit.vision.documentscanner

import android.content.Intent
import android.net.Uri
import android.os.Build

class GmsDocumentScanningResult(val pages: List<Page>?) {

    /** One scanned page: the JPEG image that the scanner wrote. */
    class Page(val imageUri: Uri) {
        override fun toString(): String = "Page(imageUri=$imageUri)"
    }

    override fun toString(): String = "GmsDocumentScanningResult(pages=$pages)"

    companion object {
        const val EXTRA_PAGES = "com.google.mlkit.vision.documentscanner.EXTRA_PAGES"

        /** The result that an activity-result intent carries, or null when it carries no pages. */
        @JvmStatic
        fun fromActivityResultIntent(intent: Intent?): GmsDocumentScanningResult? {
            val uris: List<Uri> = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableArrayListExtra(EXTRA_PAGES, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableArrayListExtra(EXTRA_PAGES)
            }) ?: return null
            return GmsDocumentScanningResult(uris.map { Page(it) })
        }
    }
}
