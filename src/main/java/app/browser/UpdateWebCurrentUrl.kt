package app.browser

import app.intent.ApiHosts

/**
 * 更新当前 WebView 的 URL
 */
data class UpdateWebCurrentUrl(val url: String) : ApiHosts()
