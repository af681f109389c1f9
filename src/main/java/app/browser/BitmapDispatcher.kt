/*
 * Runs the callback on a possibly null bitmap inside a new coroutine in the given scope, choosing
 * a helper by mode.
 */
package app.browser

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BitmapDispatcher(
    private val scope: CoroutineScope,
    private val callback: (Bitmap?) -> Unit,
    private val mode: Int // 0 for MainDispatchBitmapLambda, any other value for MainThreadBitmapCallback
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // Only mode 0 picks mainDispatchBitmapLambda; every other value, negatives included, picks
        // mainThreadBitmapCallback.
        when (mode) {
            0 -> scope.launch { mainDispatchBitmapLambda(bitmap, callback) }
            else -> scope.launch { mainThreadBitmapCallback(bitmap, callback) }
        }
    }
}
