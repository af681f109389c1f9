/*
 * Adapts a callback into a one-argument function that casts its input by kind (0 String, 1
 * WebView, otherwise FirebaseUser) before forwarding it.
 */
package app.compose.widgets

import android.webkit.WebView
import com.google.firebase.auth.FirebaseUser

// 按 kind 转发不同类型的回调参数
class CallbackAdapter(
    private val callback: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val newValue = value as String
                callback.let {
                    // Strings over 1000 characters are dropped without calling back.
                    if (newValue.length <= 1000) it(newValue)
                }
            }
            1 -> {
                val webView = value as WebView
                callback.let { it(webView) }
            }
            else -> {
                val user = value as FirebaseUser
                callback.let { it(user) }
            }
        }
    }
}
