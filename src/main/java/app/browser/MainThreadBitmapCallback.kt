/*
 * Switches to the main dispatcher to run the callback with a possibly null bitmap, suspending the
 * caller until it returns.
 */
package app.browser

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 用于在主线程执行回调的函数
internal suspend fun mainThreadBitmapCallback(bitmap: Bitmap?, callback: (Bitmap?) -> Unit) {
    withContext(Dispatchers.Main) {
        callback(bitmap)
    }
}
