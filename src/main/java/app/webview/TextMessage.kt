/*
 * Wraps a plain message string; toString renders it as Text(message=...).
 */
package app.webview

data class TextMessage(val message: String) : FeedbackMessage() {
    override fun toString(): String = "Text(message=$message)"
}
