/*
 * Renders every page of the PDF at path to a bitmap and groups the pages chunkSize at a time. Each
 * group is stacked vertically into one image and saved as a PNG in outputDir, and the absolute
 * paths written are returned. The renderer and file descriptor are opened once and closed in
 * finally. Any exception ends the run and returns only the chunks finished before it.
 */
package app.pdf2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileOutputStream

class PdfPageChunker(
    private val path: String,
    private val chunkSize: Int,
    private val fileName: String?,
    private val outputDir: String
) {

    suspend fun chunk(): List<String> {

        val chunkPaths = mutableListOf<String>()
        val file = File(path)

        // A missing file yields an empty list without opening anything.
        if (!file.exists()) return emptyList()

        var fd: ParcelFileDescriptor? = null
        var renderer: PdfRenderer? = null

        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(fd)

            val totalPages = renderer.pageCount

            // With 5 pages and a chunkSize of 2 this gives [[0,1],[2,3],[4]]. chunked throws for a
            // chunkSize below 1, and the catch turns that into an empty result.
            val pageChunks = (0 until totalPages).toList().chunked(chunkSize)

            pageChunks.forEachIndexed { index, chunk ->

                var totalWidth = 0
                // The stitched image is as wide as the widest page and as tall as all pages
                // together, so narrower pages leave the right edge transparent.
                var totalHeight = 0

                val bitmaps = mutableListOf<Bitmap>()

                chunk.forEach { pageIndex ->
                    val page = renderer.openPage(pageIndex)

                    val width = page.width
                    val height = page.height

                    totalWidth = maxOf(totalWidth, width)
                    totalHeight += height

                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                    // PdfRenderer allows only one open page at a time, so each page is closed
                    // before the next is opened.
                    page.close()

                    bitmaps.add(bitmap)
                }

                // stitch pages
                val finalBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(finalBitmap)

                var currentYHeight = 0

                bitmaps.forEach { pageImage ->
                    canvas.drawBitmap(pageImage, 0f, currentYHeight.toFloat(), null)
                    currentYHeight += pageImage.height
                    pageImage.recycle()
                }

                // strip the extension, but keep names that start with a dot
                var baseName = if (fileName.isNullOrBlank()) file.name else fileName
                val dotIndex = baseName.indexOf('.')
                // For report.v2.pdf this gives report, while .hidden stays whole because its dot
                // is at index 0.
                if (dotIndex > 0) baseName = baseName.substring(0, dotIndex)

                val dir = File(outputDir)
                if (!dir.exists()) dir.mkdirs()

                val outputFile = File(dir, "${baseName}_page_chunk_$index.png")

                FileOutputStream(outputFile).use {
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }

                finalBitmap.recycle()

                chunkPaths.add(outputFile.absolutePath)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            renderer?.close()
            fd?.close()
        }

        return chunkPaths
    }
}
