/*
 * Exposes two methods to page script. One parses an ampersand-joined key=value string and passes
 * the event and the resulting map to the callback. The other returns the current user's token.
 * Both log exceptions instead of throwing them into JavaScript.
 */
package app.webview

import android.webkit.JavascriptInterface
import com.cloud.sophon.android.models.dto.entity.UserDto
import app.download.UserRepository
import app.download.UserStorageManager
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import helpers.ModifierHelpers

/**
 * JavaScript 到 Android 的通信桥梁
 */
class JsBridge(
    private val onJsEvent: (String, Map<String, String>) -> Unit
) {
    @JavascriptInterface
    fun sendMessageToApp(event: String, data: String) {
        try {
            ServiceUtils.logTag(this)
            JsonLogger.instance.logVerbose("BaseWebView ==> sendMessageToApp $event, $data")
            // Values split at the first '=' only and are not URL-decoded. A pair without '=' gets
            // an empty value, and a repeated key keeps its last value: "a=1&b=x=y&a=2&c" becomes
            // {a=2, b=x=y, c=}.
            val dataMap = data.split("&").map {
                val mapData = it.split("=", limit = 2)
                mapData[0] to (mapData.getOrNull(1) ?: "")
            }.toMap()
            // JavascriptInterface methods run on a WebView background thread, so onJsEvent is
            // called off the main thread.
            onJsEvent(event, dataMap)
        } catch (e: Exception) {
            ServiceUtils.logTag(this)
            ModifierHelpers.logError("BaseWebView ==> sendMessageToApp error: ", e.message)
        }
    }

    @JavascriptInterface
    fun getToken(): String {
        return try {
            // Returns "" when there is no token or when the lookup throws.
            UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.token ?: ""
        } catch (e: Exception) {
            ServiceUtils.logTag(this)
            ModifierHelpers.logError("BaseWebView ==> getToken error: ", e.message)
            ""
        }
    }
}
