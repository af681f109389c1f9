/*
 * Forwards the bitmap to the callback; a null bitmap is dropped without calling it.
 */
package app.browser

import android.graphics.Bitmap

internal fun invokeBitmapCallbackLambda(
    bitmap: Bitmap?,
    callback: (Bitmap?) -> Unit,
) {
    if (bitmap != null) {
        callback(bitmap)
    }
}
