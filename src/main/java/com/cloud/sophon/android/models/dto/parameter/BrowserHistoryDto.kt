/*
 * Converts browser history records between a database entity, this immutable value object and a
 * request object. Entity flags arrive as numbers and become booleans where only the value 1 means
 * true; the request direction turns each boolean back into 1L or 0L. Every field has a default, so
 * a partly filled instance can be built by name.
 */
package com.cloud.sophon.android.models.dto.parameter

import app.database.BrowserHistoryEntity
import com.cloud.sophon.android.models.requests.BrowserHistoryRequest

data class BrowserHistoryDto(
    val url: String = "",
    val stringId: String = "",
    val userId: String = "",
    val title: String = "",
    val lastVisitTime: Long = 0,
    val visitCount: Long = 0,
    val typedCount: Long = 0,
    val isTab: Boolean = false,
    val isBookmark: Boolean = false,
    val isIncognito: Boolean = false,
    val isPinned: Boolean = false,
    val isHidden: Boolean = false,
    val isArchived: Boolean = false,
    val isDeleted: Boolean = false,
    val isFaviconLoaded: Boolean = true,
    val screenShot: String = "",
    val favicon: String = ""
) {
    companion object {
        /**
         * Maps one entity field by field; any flag whose numeric value is not exactly 1, such as
         * 2, becomes false, and screenShotPath feeds screenShot.
         */
        fun fromBrowserHistoryEntity(item: BrowserHistoryEntity): BrowserHistoryDto {
            return BrowserHistoryDto(
                url = item.url,
                stringId = item.stringId,
                userId = item.userId,
                title = item.title,
                lastVisitTime = item.lastVisitTime,
                visitCount = item.visitCount,
                typedCount = item.typedCount,
                isTab = item.isTab.toInt() == 1,
                isBookmark = item.isBookmark.toInt() == 1,
                isIncognito = item.isIncognito.toInt() == 1,
                isPinned = item.isPinned.toInt() == 1,
                isHidden = item.isHidden.toInt() == 1,
                isArchived = item.isArchived.toInt() == 1,
                isDeleted = item.isDeleted.toInt() == 1,
                isFaviconLoaded = item.isFaviconLoaded.toInt() == 1,
                screenShot = item.screenShotPath,
                favicon = item.favicon,
            )
        }

        /**
         * Converts each entity in order; an empty list yields an empty list.
         */
        fun fromBrowserHistoryEntity(list: List<BrowserHistoryEntity>): List<BrowserHistoryDto> {
            return list.map { fromBrowserHistoryEntity(it) }
        }
    }

    /**
     * Paging defaults to a page size of 20 at page index 0 unless the caller passes other values.
     */
    fun toBrowserHistoryRequest(
        pageSize: Long = 20,
        pageIndex: Long = 0,
    ): BrowserHistoryRequest {
        // Arguments are positional, so their order must match the request constructor's
        // parameters; moving one would silently swap values of the same type.
        return BrowserHistoryRequest(
            stringId,
            userId,
            url,
            title,
            lastVisitTime,
            visitCount,
            typedCount,
            if (isTab) 1L else 0L,
            if (isBookmark) 1L else 0L,
            if (isIncognito) 1L else 0L,
            if (isPinned) 1L else 0L,
            if (isHidden) 1L else 0L,
            if (isArchived) 1L else 0L,
            if (isDeleted) 1L else 0L,
            if (isFaviconLoaded) 1L else 0L,
            screenShot,
            favicon,
            pageSize,
            pageIndex
        )
    }
}
