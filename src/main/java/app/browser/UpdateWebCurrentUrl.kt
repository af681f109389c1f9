package app.browser

import u.ApiHosts

/**
 * 更新当前 WebView 的 URL
 */
data class UpdateWebCurrentUrl(val url: String) : ApiHosts()
