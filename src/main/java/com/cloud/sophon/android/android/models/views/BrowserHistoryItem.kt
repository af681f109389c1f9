/*
 * Holds one browser history entry for the views layer and converts it to and from the other shapes
 * it travels in. A DTO becomes an item through either companion overload, for a single DTO or a
 * list. An item goes back to a DTO through toBrowserHistoryDto, and toBrowserHistoryRequest builds
 * the request form. For search listings, the companion reduces items to BrowserSearchItem entries.
 * Each conversion builds a new object and leaves its input unchanged.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.BrowserItemType
import com.cloud.sophon.android.models.dto.parameter.BrowserHistoryDto
import com.cloud.sophon.android.models.requests.BrowserHistoryRequest

/**
 * Every property has a default, so an empty item can be built with no arguments; isFaviconLoaded
 * is the one flag that defaults to true.
 */
data class BrowserHistoryItem(
    val url: String = "",
    val stringId: String = "",
    val userId: String = "",
    val title: String = "",
    val lastVisitTime: Long = 0,
    val visitCount: Long = 0,
    val typedCount: Long = 0,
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
    // Boolean flags are sent to the request as 1/0
    fun toBrowserHistoryRequest(): BrowserHistoryRequest {
        // The three unnamed 0L arguments fill the request's eighth, eighteenth and nineteenth
        // parameters by position. Kotlin accepts this only while every named argument before them
        // stays at its own position, so reordering the named ones breaks compilation. With
        // defaults, the flags send 0 except isFaviconLoaded, which sends 1.
        return BrowserHistoryRequest(
            stringId = stringId,
            userId = userId,
            url = url,
            title = title,
            lastVisitTime = lastVisitTime,
            visitCount = visitCount,
            typedCount = typedCount,
            0L,
            isBookmark = if (isBookmark) 1 else 0,
            isIncognito = if (isIncognito) 1 else 0,
            isPinned = if (isPinned) 1 else 0,
            isHidden = if (isHidden) 1 else 0,
            isArchived = if (isArchived) 1 else 0,
            isDeleted = if (isDeleted) 1 else 0,
            isFaviconLoaded = if (isFaviconLoaded) 1 else 0,
            screenShot = screenShot,
            favicon = favicon,
            0L,
            0L
        )
    }

    companion object {
        /**
         * Copies all sixteen fields one to one; the flags stay Boolean here, unlike the 1/0 form
         * used for the request.
         */
        fun fromBrowserHistoryDto(dto: BrowserHistoryDto): BrowserHistoryItem {
            return BrowserHistoryItem(
                url = dto.url,
                stringId = dto.stringId,
                userId = dto.userId,
                title = dto.title,
                lastVisitTime = dto.lastVisitTime,
                visitCount = dto.visitCount,
                typedCount = dto.typedCount,
                isBookmark = dto.isBookmark,
                isIncognito = dto.isIncognito,
                isPinned = dto.isPinned,
                isHidden = dto.isHidden,
                isArchived = dto.isArchived,
                isDeleted = dto.isDeleted,
                isFaviconLoaded = dto.isFaviconLoaded,
                screenShot = dto.screenShot,
                favicon = dto.favicon
            )
        }

        /**
         * Mirrors fromBrowserHistoryDto field for field; it takes the item as a parameter rather
         * than acting on this.
         */
        fun toBrowserHistoryDto(item: BrowserHistoryItem): BrowserHistoryDto {
            return BrowserHistoryDto(
                url = item.url,
                stringId = item.stringId,
                userId = item.userId,
                title = item.title,
                lastVisitTime = item.lastVisitTime,
                visitCount = item.visitCount,
                typedCount = item.typedCount,
                isBookmark = item.isBookmark,
                isIncognito = item.isIncognito,
                isPinned = item.isPinned,
                isHidden = item.isHidden,
                isArchived = item.isArchived,
                isDeleted = item.isDeleted,
                isFaviconLoaded = item.isFaviconLoaded,
                screenShot = item.screenShot,
                favicon = item.favicon
            )
        }

        /**
         * Keeps only title, stringId and url, and tags each result as HISTORY; size and order
         * follow the input, so an empty list gives an empty list.
         */
        fun toBrowserHistoryList(list: List<BrowserHistoryItem>): List<BrowserSearchItem> {
            return list.map {
                BrowserSearchItem(
                    title = it.title,
                    stringId = it.stringId,
                    url = it.url,
                    type = BrowserItemType.HISTORY
                )
            }
        }

        /**
         * Overloads the single-DTO version by parameter type; the call below resolves to that
         * version for each element.
         */
        fun fromBrowserHistoryDto(list: List<BrowserHistoryDto>): List<BrowserHistoryItem> {
            return list.map {
                fromBrowserHistoryDto(it)
            }
        }
    }
}
