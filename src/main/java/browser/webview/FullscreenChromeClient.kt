/*
 * Serves as the WebView's Chrome client: it routes pop-up window requests back into the calling
 * WebView, forwards load progress, and shows page-supplied full-screen views over the activity.
 * onShowCustomView and onHideCustomView work as a pair around three fields: the shown view, its
 * callback and the saved orientation. Show records these fields and changes the orientation,
 * system bars and decor view, and hide undoes each change and clears the fields. Window changes
 * happen only when the context is an Activity.
 */
package browser.webview

import app.log.logTagFor
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cloud.sophon.android.android.models.views.BrowserWebItem

class FullscreenChromeClient(private val context: Context,
                             private val onNewWindow: ((BrowserWebItem) -> Unit)?,
                             private val onProgress: ((Int) -> Unit)?) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    // 用于保存原始屏幕方向
    private var originalOrientation: Int? = null

    /**
     * The new-window request gets a hidden helper WebView that is never added to any layout. Its
     * NewWindowClient catches the helper's first navigation and loads that URL in the original
     * view, so pop-ups open in place.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // 1. 创建一个辅助 WebView，它的唯一任务就是接收新窗口的请求URL
        val tempWebView = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true

            // 为辅助 WebView 设置一个回调，它的作用是接收URL
            webViewClient = NewWindowClient(view,onNewWindow)
        }
        // 2. 将这个辅助 WebView 和其内部的回调关联起来，并发送消息
        (resultMsg?.obj as? WebView.WebViewTransport)?.webView = tempWebView
        // The helper must be placed in the transport before the message is sent, because sending
        // it is what hands the new window to WebView.
        resultMsg?.sendToTarget()
        // 3. 返回 true，表示我们已经处理了这个请求
        logTagFor(this).d("WebViewDebug: 新窗口请求来自URL: ${view?.url}, isDialog: $isDialog")
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onProgress?.invoke(newProgress)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A second show request while a view is recorded tears the current one down and returns
        // without showing the new view.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        customViewCallback = callback
        (context as? Activity)?.let { activity ->
            // 1. 保存原始方向
            originalOrientation = activity.requestedOrientation

            // 2. 设置全屏后的屏幕方向：开启自动旋转时跟随传感器，否则锁定为当前方向
            if (android.provider.Settings.System.getInt(activity.contentResolver, android.provider.Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                val rotation = activity.windowManager.defaultDisplay.rotation
                val orientation = when (rotation) {
                    android.view.Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    android.view.Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    android.view.Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    android.view.Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
                activity.requestedOrientation = orientation
            }


            // The cast assumes the decor view is a FrameLayout, and the custom view is laid over
            // everything at full size.
            val decorView = activity.window.decorView as FrameLayout
            decorView.addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            ))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.insetsController?.let { controller ->

                    controller.hide(WindowInsets.Type.systemBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    // Consuming every inset stops the decor view from padding content for the
                    // hidden bars, and onHideCustomView removes this listener.
                    ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, _ -> WindowInsetsCompat.CONSUMED }
                }
            } else {
                // Below Android 11, the deprecated flags hide both bars in sticky immersive mode,
                // so bars that are swiped in hide again on their own.
                @Suppress("DEPRECATION")
                activity.window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                or View.SYSTEM_UI_FLAG_FULLSCREEN      // hide status bar
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }

    /**
     * If the context is not an Activity, nothing here runs, and the recorded fields stay set.
     */
    override fun onHideCustomView() {
        (context as? Activity)?.let { activity ->
            val decorView = activity.window.decorView as FrameLayout
            customView?.let { decorView.removeView(it) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.insetsController?.let { controller ->
                    controller.show(WindowInsets.Type.systemBars())
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, null) // 移除监听器
                }
            } else {
                @Suppress("DEPRECATION")
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            // 3. 恢复原始屏幕方向
            originalOrientation?.let {
                // If restoring the saved orientation throws, the orientation falls back to
                // SCREEN_ORIENTATION_UNSPECIFIED.
                try {    activity.requestedOrientation = it
                } catch (e: Exception) {  activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
            }
            // The callback is told only after the view is removed and the screen is restored, and
            // the fields are then cleared so the next show starts fresh.
            customViewCallback?.onCustomViewHidden()
            customView = null
            customViewCallback = null
            originalOrientation = null // 重置
        }
    }
}
