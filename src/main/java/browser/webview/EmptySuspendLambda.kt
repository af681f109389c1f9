/*
 * A suspending function with an empty body; calling it does nothing.
 */
package browser.webview

suspend fun emptySuspendLambda() {}
