/*
 * Wraps a Bitmap as a ViewUtils action whose equality, hash and text form all come from that
 * bitmap alone.
 */
package app.channel.settings

import android.graphics.Bitmap

import app.flags.ViewUtils

class ImageBitmapAction : ViewUtils() {
    /**
     * Must be assigned before hashCode, toString or a non-identical equals reads it; an earlier
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var bitmap: Bitmap

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageBitmapAction) return false
        return this.bitmap == other.bitmap
    }

    override fun hashCode(): Int {
        return bitmap.hashCode()
    }

    override fun toString(): String {
        return "ImageBitmap(b=$bitmap)"
    }
}
