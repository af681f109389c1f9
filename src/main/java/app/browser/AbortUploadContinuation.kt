package app.browser

import android.graphics.Bitmap
import app.ads4.WebViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun captureScreenshotOnIo(
    webViewHolder: WebViewHolder,
    scope: CoroutineScope,
    callback: (Bitmap?) -> Unit
) {
    // Screenshot capture starts on IO; BitmapDispatcher wraps the scope and callback passed in.
    withContext(Dispatchers.IO) {
        webViewHolder.captureScreenshot(
            BitmapDispatcher(
                scope,
                callback,
                0
            )
        )
    }
}
