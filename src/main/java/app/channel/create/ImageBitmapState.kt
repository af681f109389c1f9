/*
 * UI intent carrying a reassignable bitmap, printed as ImageBitmap(b=...).
 */
package app.channel.create

import android.graphics.Bitmap
import mvi.UiIntent

data class ImageBitmapState(var bitmap: Bitmap) : UiIntent {
    override fun toString(): String = "ImageBitmap(b=$bitmap)"
}
