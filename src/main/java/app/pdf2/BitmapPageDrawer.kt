package app.pdf2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF

/**
 * Draws a page image onto a PDF page canvas, scaled to fit inside the page and centred.
 */
object BitmapPageDrawer {

    fun draw(bitmap: Bitmap, canvas: Canvas) {
        val scale = minOf(canvas.width.toFloat() / bitmap.width, canvas.height.toFloat() / bitmap.height)
        val width = bitmap.width * scale
        val height = bitmap.height * scale
        val left = (canvas.width - width) / 2f
        val top = (canvas.height - height) / 2f
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + width, top + height), null)
    }
}
