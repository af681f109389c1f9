/*
 * Passes the bitmap and callback to a BitmapCallbackLambda and invokes it on the main thread,
 * suspending until it returns.
 */
package app.browser

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mainDispatchBitmapLambda(
    bitmap: Bitmap?,
    callback: (Bitmap?) -> Unit,
) {
    withContext(Dispatchers.Main) {
        BitmapCallbackLambda(bitmap, callback)()
    }
}
