/*
 * Handles WebView page callbacks by logging each one. JavaScript confirm dialogs are shown as
 * native alerts. Each received title is passed to the view model as an UpdateTitle.
 */
package app.web

import android.content.Context
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

class WebViewChromeClient(
    private val viewModel: WebViewViewModel,
    private val context: Context
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        ServiceUtils.tag(this)
        JsonLogger.logVerbose("WebChromeClient::Console[" + consoleMessage.lineNumber() + "] " + consoleMessage.message())
        // Returning true marks the console message as handled here.
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        ServiceUtils.tag(this)
        JsonLogger.logVerbose("WebChromeClient::onJsConfirm - $message")
        // The dialog cannot be dismissed, so the page is only released once the user presses a
        // button and result is confirmed or cancelled.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("确定") { _, _ ->
                result?.confirm()
            }
            .setNegativeButton("取消") { _, _ ->
                result?.cancel()
            }
            .setCancelable(false)
            .create()
            .show()
        // Returning true tells the WebView that this client shows the dialog itself and will
        // settle result.
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)

        ServiceUtils.tag(this)
        JsonLogger.logVerbose("WebChromeClient::onReceivedTitle - $title")

        // A null title is sent as an empty string, so the stored title is still replaced rather
        // than kept.
        viewModel.sendEvent(
            UpdateTitle(title ?: "")
        )
    }
}
