/*
 * Holds one browser visit and converts it into a BrowserVisitRequest.
 */
package com.cloud.sophon.android.models.requests

data class AddBrowserVisitRequest(
    val userId: String,
    val title: String,
    val url: String,
    val time: Long,
    val favicon: String = ""   // 如果没有传 favicon，就用空字符串
)  {
    /**
     * Copies all five fields unchanged into BrowserVisitRequest by named arguments.
     */
    fun toBrowserVisitRequest(): BrowserVisitRequest {
        return BrowserVisitRequest(
            userId = this.userId,
            title = this.title,
            url = this.url,
            time = this.time,
            favicon = this.favicon
        )
    }
}
