/*
 * Converts tab queries to and from browser history requests by mapping the private or public tab
 * model onto the incognito flag.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.enums.TabModel

data class QueryBrowserTabRequest(
    val userId: String,
    val pageSize: Long = 100,
    val pageIndex: Long = 0,
    val isTab: Long = 1,
    val type: TabModel,
) {
    /**
     * Only user, paging and incognito come from this object; every other field is an empty string
     * or zero, and isTab is always written as 1.
     */
    fun toBrowserHistoryRequest(): BrowserHistoryRequest =
        BrowserHistoryRequest(
            stringId = "",
            userId = userId,
            url = "",
            title = "",
            lastVisitTime = 0,
            visitCount = 0,
            typedCount = 0,
            isTab = 1,
            isBookmark = 0,
            isIncognito = if (type == TabModel.PRIVATE) 1 else 0,
            isPinned = 0,
            isHidden = 0,
            isArchived = 0,
            isDeleted = 0,
            isFaviconLoaded = 0,
            screenShot = "",
            favicon = "",
            pageSize = pageSize,
            pageIndex = pageIndex,
        )

    companion object {
        // Only user and incognito carry over, so paging uses the defaults (size 100, index 0);
        // isIncognito 0 gives PUBLIC, any other value PRIVATE.
        fun fromBrowserHistoryRequest(item: BrowserHistoryRequest): QueryBrowserTabRequest =
            QueryBrowserTabRequest(
                userId = item.userId,
                type = if (item.isIncognito == 0L) TabModel.PUBLIC else TabModel.PRIVATE,
            )
    }
}
