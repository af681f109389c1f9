/*
 * Search request holding a user id, title and paging, which converts both ways with the full
 * history request.
 */
package com.cloud.sophon.android.models.requests

data class BrowserSearchHistoryRequest(
    val stringId: String = "",
    val userId: String,
    val title: String = "",
    val pageIndex: Long = 0,
    val pageSize: Long = 10
) {
    companion object {
        /**
         * Copies only the id, user and title, so paging falls back to index 0 and size 10 and the
         * source's paging is dropped.
         */
        fun fromBrowserHistoryRequest(item: BrowserHistoryRequest): BrowserSearchHistoryRequest {
            return BrowserSearchHistoryRequest(
                stringId = item.stringId,
                userId = item.userId,
                title = item.title
            )
        }
    }

    fun toBrowserHistoryRequest(): BrowserHistoryRequest {
        // Fills every field this class lacks with an empty string or zero, and keeps this
        // request's id, title and paging.
        return BrowserHistoryRequest(
            stringId = this.stringId,
            userId = this.userId,
            url = "",
            title = this.title,
            lastVisitTime = 0,
            visitCount = 0,
            typedCount = 0,
            isTab = 0,
            isBookmark = 0,
            isIncognito = 0,
            isPinned = 0,
            isHidden = 0,
            isArchived = 0,
            isDeleted = 0,
            isFaviconLoaded = 0,
            screenShot = "",
            favicon = "",
            pageSize = this.pageSize,
            pageIndex = this.pageIndex
        )
    }
}
