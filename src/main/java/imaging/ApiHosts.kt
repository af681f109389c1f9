package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws a placed signature or seal onto a page image. Positions and sizes come in the view's
 * coordinates and are mapped onto the page bitmap.
 */
object ApiHosts {

    /**
     * Returns a copy of [sourceBitmap] with [overlayBitmap] drawn into the box at the entity offset,
     * scaled and turned around the box's centre; null when a bitmap or the page size is missing.
     */
    fun composeOverlayBitmap(
        sourceBitmap: Bitmap?,
        overlayBitmap: Bitmap?,
        entityScale: Float,
        entityOffsetX: Float,
        entityOffsetY: Float,
        entityRotation: Float,
        pdfImageWidthInView: Float,
        pdfImageHeightInView: Float,
        eSignLayoutWidth: Float,
        eSignLayoutHeight: Float,
    ): Bitmap? {
        if (sourceBitmap == null || overlayBitmap == null || pdfImageWidthInView <= 0f || pdfImageHeightInView <= 0f) {
            return null
        }
        val result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        canvas.scale(result.width / pdfImageWidthInView, result.height / pdfImageHeightInView)
        val centerX = entityOffsetX + eSignLayoutWidth / 2f
        val centerY = entityOffsetY + eSignLayoutHeight / 2f
        canvas.rotate(entityRotation, centerX, centerY)
        canvas.scale(entityScale, entityScale, centerX, centerY)
        val box = RectF(entityOffsetX, entityOffsetY, entityOffsetX + eSignLayoutWidth, entityOffsetY + eSignLayoutHeight)
        canvas.drawBitmap(overlayBitmap, null, box, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /** The same composition, used by the test mode that writes the result to a test file. */
    fun composeTestOverlayBitmap(
        sourceBitmap: Bitmap?,
        overlayBitmap: Bitmap?,
        entityScale: Float,
        entityOffsetX: Float,
        entityOffsetY: Float,
        entityRotation: Float,
        pdfImageWidthInView: Float,
        pdfImageHeightInView: Float,
        eSignLayoutWidth: Float,
        eSignLayoutHeight: Float,
    ): Bitmap? = composeOverlayBitmap(
        sourceBitmap, overlayBitmap, entityScale, entityOffsetX, entityOffsetY, entityRotation,
        pdfImageWidthInView, pdfImageHeightInView, eSignLayoutWidth, eSignLayoutHeight,
    )
}
