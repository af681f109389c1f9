/*
 * Requests a screenshot from a WebViewHolder on the IO dispatcher, handing it a BitmapDispatcher
 * built from the scope, the callback and the constant 1.
 */
package app.browser

import android.graphics.Bitmap
import app.ads4.WebViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoDispatchLambda2(
    private val taskQueue: WebViewHolder,
    private val scope: CoroutineScope,
    private val callback: (Bitmap?) -> Unit,
) {
    suspend operator fun invoke() {
        // withContext suspends the caller until captureScreenshot returns on an IO thread.
        withContext(Dispatchers.IO) {
            taskQueue.captureScreenshot(
                BitmapDispatcher(
                    scope,
                    callback,
                    1,
                )
            )
        }
    }
}
