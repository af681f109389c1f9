/*
 * Wraps an optional WebView for UI code. It exposes back and forward availability as Compose
 * state, takes bitmap snapshots of the view, and pauses or resumes WebView timers. The state
 * values change only when updateNavigationState is called, so they lag behind navigation until
 * then.
 */
package app.ads4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

class WebViewHolder {
    val tag = WebViewHolder::class.java.simpleName
    var webView: WebView? = null
    val canGoForward = mutableStateOf(false)
    val canGoBack = mutableStateOf(false)

    /**
     * The callback gets a bitmap at the view's current size. It gets null when no WebView is set,
     * when the view has zero width or height, or when drawing throws.
     */
    fun captureScreenshot(callback: (Bitmap?) -> Unit) {
        // The callback runs synchronously on the caller's thread. The draw renders into a
        // full-size ARGB_8888 bitmap at four bytes per pixel, so a 1080 by 1920 view needs about
        // 8.3 MB.
        webView?.let { webView ->
            ServiceUtils.trace(this)
            JsonLogger.logVerbose(
                tag + " ==> captureWebViewScreenshot width: " + webView.width + ", height: " + webView.height
            )
            if (webView.width != 0 && webView.height != 0) {
                try {
                    val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    webView.draw(canvas)
                    callback(bitmap)

                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null)
                }
            } else {
                callback(null)
            }
        } ?: callback(null)
    }

    fun pauseLoading() {
        ServiceUtils.trace(this)
        JsonLogger.logVerbose(tag + " ==> pauseLoading " + webView?.url)
        // pauseTimers and resumeTimers act on all WebViews in the process, not only this one.
        webView?.pauseTimers()
    }

    fun resumeLoading() {
        ServiceUtils.trace(this)
        JsonLogger.logVerbose(tag + " ==> resumeLoading " + webView?.url)
        webView?.resumeTimers()
    }

    fun updateNavigationState() {
        canGoForward.value = webView?.canGoForward() ?: false
        canGoBack.value = webView?.canGoBack() ?: false
    }
}
