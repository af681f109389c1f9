/*
 * Routes lifecycle events to one of several targets chosen by an integer kind and casts the target
 * to match. For a WebView holder and for a base WebView factory it forwards resume and pause to
 * the WebView. On destroy it tears the WebView down and drops the reference. For a saved-state
 * restarter it switches attachEnabled on start and stop. A kind that does not match its target
 * fails with ClassCastException on the first event.
 */
package browser.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads4.WebViewHolder
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.savedstate2.SavedStateRestarter
import app.webview.WebViewFactory
import app.util.logError
import app.webview.BaseWebView
import kotlinx.coroutines.launch

/**
 * Lifecycle observer shared by several owners; [kind] selects what [target] is:
 * 0 = WebViewHolder, 1 = NavController, 2 = SavedStateRestarter, 3 = BaseWebView's WebViewFactory, else SubsamplingState.
 * Kind 1 (the navigation library's own back-stack observer) and the zoom-image state's kind are
 * made by no code of this app and throw.
 */
class WebViewLifecycleObserver(private val target: Any, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val webViewHolder = target as WebViewHolder
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        try {
                            ServiceUtils.logTagFor(webViewHolder)
                            JsonLogger.logVerbose("${webViewHolder.tag} ==> resumeWebView ${webViewHolder.webView?.url}")
                            // A null WebView skips onResume, but resumeLoading on the holder still
                            // runs.
                            webViewHolder.webView?.onResume()
                            webViewHolder.resumeLoading()
                        } catch (e: Exception) {
                            // Errors during resume or pause are logged with the holder's tag and
                            // not rethrown.
                            ServiceUtils.logTagFor(webViewHolder)
                            JsonLogger.logWarning("${webViewHolder.tag} ==> resumeWebView error: ${e.message}")
                        }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        try {
                            ServiceUtils.logTagFor(webViewHolder)
                            JsonLogger.logVerbose("${webViewHolder.tag} ==> pauseWebView ${webViewHolder.webView?.url}")
                            webViewHolder.webView?.onPause()
                            webViewHolder.pauseLoading()
                        } catch (e: Exception) {
                            ServiceUtils.logTagFor(webViewHolder)
                            JsonLogger.logWarning("${webViewHolder.tag} ==> pauseWebView error: ${e.message}")
                        }
                    }
                    // Unlike the resume and pause branches, teardown here has no try, so an
                    // exception propagates to the lifecycle dispatcher and the holder reference is
                    // not cleared.
                    Lifecycle.Event.ON_DESTROY -> {
                        webViewHolder.webView?.apply {
                            clearHistory()
                            clearCache(true)
                            // History and cache are cleared first, then the page is replaced by
                            // about:blank. Destroy comes last because the WebView must not be used
                            // after it.
                            loadUrl("about:blank")
                            removeAllViews()
                            destroy()
                        }
                        // Nulling the reference turns later resume and pause events into no-ops
                        // through the safe calls.
                        webViewHolder.webView = null
                    }
                    else -> {}
                }
            }
            1 -> {
                throw UnsupportedOperationException("NavController lifecycle observer: $target")
            }
            2 -> {
                val restarter = target as SavedStateRestarter
                // attachEnabled is true only between ON_START and ON_STOP; other events leave it
                // unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    restarter.attachEnabled = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    restarter.attachEnabled = false
                }
            }
            3 -> {
                // The target here is the app.webview factory, not the WebViewFactory declared in
                // this package.
                val webView = target as WebViewFactory
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        try {
                            // Only the WebView itself is resumed or paused here; unlike the holder
                            // branch, there is no loading call.
                            webView.webView?.onResume()
                        } catch (e: Exception) {
                            ServiceUtils.logTagFor(webView)
                            logError("BaseWebView ==> resumeWebView error: ", e.message)
                        }
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        try {
                            webView.webView?.onPause()
                        } catch (e: Exception) {
                            ServiceUtils.logTagFor(webView)
                            logError("BaseWebView ==> pauseWebView error: ", e.message)
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        try {
                            webView.webView?.apply {
                                clearHistory()
                                clearCache(true)
                                // Besides the holder branch's steps, this also clears form data
                                // and detaches the view from its parent before destroy, so no
                                // layout keeps a destroyed view.
                                clearFormData()
                                loadUrl("about:blank")
                                removeAllViews()
                                (parent as? android.view.ViewGroup)?.removeView(this)
                                destroy()
                            }
                            // This is inside the try, so if teardown throws, the reference is kept
                            // and the error is only logged.
                            webView.webView = null
                        } catch (e: Exception) {
                            ServiceUtils.logTagFor(webView)
                            logError("BaseWebView ==> destroyWebView error: ", e.message)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                throw UnsupportedOperationException("SubsamplingState lifecycle observer: $target")
            }
        }
    }
}
