/*
 * Reloads the holder's WebView when reloadFlag is true and stops its loading otherwise. Does
 * nothing without a WebView.
 */
package app.browser

import androidx.compose.runtime.MutableState

import app.ads4.WebViewHolder

class ReloadOrStopLambda(val tabHolder: WebViewHolder, val reloadFlag: MutableState<Boolean>) {

    fun invoke() {
        if (reloadFlag.value) tabHolder.webView?.reload()
        else tabHolder.webView?.stopLoading()
    }
}
