/*
 * Holds the data for updating one page visit and copies it by name into the plain, add and query
 * visit request types.
 */
package com.cloud.sophon.android.models.requests

/**
 * BrowserVisit 更新数据模型
 */
data class UpdateBrowserVisitRequest(
    /** 用户id */
    val userId: String,
    /** 访问标题 */
    val title: String,
    /** 访问地址 */
    val url: String,
    /** 访问时间 */
    val time: Long,
    /** 标签icon */
    val favicon: String = "",
) {
    /**
     * Copies all five fields unchanged; favicon stays empty unless it was set.
     */
    fun toBrowserVisitRequest() = BrowserVisitRequest(
        userId = userId,
        title = title,
        url = url,
        time = time,
        favicon = favicon,
    )

    fun toAddBrowserVisitRequest() = AddBrowserVisitRequest(
        userId = userId,
        title = title,
        url = url,
        time = time,
        favicon = favicon,
    )

    /**
     * Only userId is passed on, and title, url, time and favicon are dropped.
     */
    fun toQueryBrowserVisitRequest() = QueryBrowserVisitRequest(
        userId = userId,
    )
}
