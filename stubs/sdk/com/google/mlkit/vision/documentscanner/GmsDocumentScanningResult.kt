// Stand-in for the result of Google ML Kit's document scanner (play-services-mlkit-document-scanner, not served
// here). A result intent carries the page images as a list of Uris under EXTRA_PAGES; the stand-in scanner's result
// is the system picker's (see GmsDocumentScanner), whose picked images become the pages: each is written as a JPEG
// into the app's cache and handed on as a file Uri, as the real scanner hands its pages.
package com.google.mlkit.vision.documentscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import java.io.File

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
            }) ?: return picked(intent)
            return GmsDocumentScanningResult(uris.map { Page(it) })
        }

        /** The picker's images as pages; an image that can't be read is left out. */
        private fun picked(intent: Intent?): GmsDocumentScanningResult? {
            val context = GmsDocumentScanner.appContext ?: return null
            val clip = intent?.clipData
            val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(intent?.data)
            if (uris.isEmpty()) return null
            val dir = File(context.cacheDir, "mlkit_docscan").apply { mkdirs() }
            val stamp = System.currentTimeMillis()
            val pages = uris.mapIndexedNotNull { i, uri ->
                val bitmap = runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
                    ?: return@mapIndexedNotNull null
                val file = File(dir, "DOC_SCAN_${stamp}_$i.jpg")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                Page(Uri.fromFile(file))
            }
            return GmsDocumentScanningResult(pages)
        }
    }
}
