/*
 * Handles WebView download requests by working out a file name; any exception inside is swallowed.
 */
package browser.webview

class DownloadHandler(private val context: android.content.Context) : android.webkit.DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        try {
            val safeUrl = url ?: ""
            // Example: attachment; filename="a.pdf" gives a.pdf; a header without filename= is
            // kept whole; a null or empty header falls back to the URL's last path segment.
            val fileName = contentDisposition?.takeIf { it.isNotEmpty() }?.substringAfter("filename=")?.replace("\"", "") ?: safeUrl.substringAfterLast("/")
        } catch (e: Exception) {
            // Silently ignore errors during WebView download handling
        }
    }
}
