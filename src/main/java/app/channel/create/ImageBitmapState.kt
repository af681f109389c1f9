package app.channel.create

import android.graphics.Bitmap
import app.network.MiscUtils

/**
 * Since bitmap is a var, equals and hashCode change when it's reassigned.
 */
data class ImageBitmapState(var bitmap: Bitmap) : MiscUtils() {
    override fun toString(): String = "ImageBitmap(b=$bitmap)"
}
