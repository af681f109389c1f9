/*
 * Builds a PDF at outputPath with one page per decodable image, draws each bitmap onto its page
 * canvas, then writes the document out and reports success as a Boolean.
 */
package app.pdf2

import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import java.io.File
import java.io.FileOutputStream

class ImagesToPdf(
    private val imagePaths: ArrayList<String>,
    private val outputPath: String
) {

    suspend fun convert(): Boolean {

        val pdfDocument = PdfDocument()

        try {

            imagePaths.forEachIndexed { index, path ->

                val bitmap = BitmapFactory.decodeFile(path)

                // Images that fail to decode are skipped, but page numbers still follow the list
                // index, so skipping the second of three images gives pages 1 and 3.
                if (bitmap != null) {

                    val pageInfo = PdfDocument.PageInfo.Builder(
                        595,
                        842,
                        index + 1
                    ).create()

                    val page = pdfDocument.startPage(pageInfo)

                    BitmapPageDrawer.draw(bitmap, page.canvas)

                    pdfDocument.finishPage(page)

                    bitmap.recycle()
                }
            }

            FileOutputStream(File(outputPath)).use {
                pdfDocument.writeTo(it)
            }

            return true

        } catch (e: Exception) {

            e.printStackTrace()
            return false

        } finally {

            // The document is closed whether the write succeeded or an exception was caught.
            pdfDocument.close()

        }
    }
}
