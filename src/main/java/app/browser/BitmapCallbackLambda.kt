package app.browser

import android.graphics.Bitmap

/**
 * Passes the bitmap to the callback when it is present.
 */
internal class BitmapCallbackLambda(
    private val bitmap: Bitmap?,
    private val callback: (Bitmap) -> Unit
) {
    operator fun invoke() {
        // A null bitmap is dropped, so the callback never receives null.
        bitmap?.let {
            callback(it)
        }
    }
}
