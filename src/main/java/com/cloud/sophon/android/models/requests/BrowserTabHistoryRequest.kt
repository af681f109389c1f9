/*
 * Maps one tab-history request onto BrowserHistoryRequest in three ways: a plain copy for
 * creating, a query form that clears url, title and visit time, and an update form that merges
 * with a stored BrowserHistoryDto. In all three, a PRIVATE tab type sets isIncognito to 1L, and
 * paging values pass through unchanged.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.dto.parameter.BrowserHistoryDto
import com.cloud.sophon.android.models.enums.TabModel

/**
 * Defaults of "" and 0L mean "not supplied", which toUpdateBrowserHistoryRequest replaces with
 * stored values; userId has no default, so every caller must give it.
 */
data class BrowserTabHistoryRequest(
    val stringId: String = "",
    val userId: String,
    val url: String = "",
    val title: String = "",
    val lastVisitTime: Long = 0L,
    val screenShot: String = "",
    val favicon: String = "",
    val type: TabModel = TabModel.PUBLIC,
    val pageSize: Long = 20L,
    val pageIndex: Long = 0L
) {

    fun toBrowserHistoryRequest(): BrowserHistoryRequest {
        // Counts and every flag except isIncognito are fixed at 0L, so the result describes an
        // unvisited, unbookmarked entry built only from this request's own fields.
        return BrowserHistoryRequest(
            stringId = stringId,
            userId = userId,
            url = url,
            title = title,
            lastVisitTime = lastVisitTime,
            visitCount = 0L,
            typedCount = 0L,
            1L,
            isBookmark = 0L,
            isIncognito = if (type == TabModel.PRIVATE) 1L else 0L,
            isPinned = 0L,
            isHidden = 0L,
            isArchived = 0L,
            isDeleted = 0L,
            isFaviconLoaded = 0L,
            screenShot = screenShot,
            favicon = favicon,
            pageSize = pageSize,
            pageIndex = pageIndex,
        )
    }

    /**
     * Only stringId , userId , isInCognito 是有效查询属性,其他属性为通用属性,不具备查询意义
     */
    fun toQueryBrowserHistoryRequest(): BrowserHistoryRequest {
        // Unlike url and title, screenShot and favicon are still copied from this request.
        return BrowserHistoryRequest(
            stringId = stringId,
            userId = userId,
            url = "",
            title = "",
            lastVisitTime = 0L,
            visitCount = 0L,
            typedCount = 0L,
            1L,
            isBookmark = 0L,
            isIncognito = if (type == TabModel.PRIVATE) 1L else 0L,
            isPinned = 0L,
            isHidden = 0L,
            isArchived = 0L,
            isDeleted = 0L,
            isFaviconLoaded = 0L,
            screenShot = screenShot,
            favicon = favicon,
            pageSize = pageSize,
            pageIndex = pageIndex,
        )
    }

    /**
     * 智能覆盖 会使用传入属性进行覆盖,会优先使用传入相关属性数值,否则将会使用 dto 内数值
     */
    fun toUpdateBrowserHistoryRequest(dto:BrowserHistoryDto): BrowserHistoryRequest {
        // Counts and flags other than isIncognito come only from dto, mapped from true/false to
        // 1L/0L. isIncognito is 1L if either side is private, so an update can set it but never
        // clear it.
        return BrowserHistoryRequest(
            stringId = stringId.ifEmpty { dto.stringId },
            userId = userId,
            url = url.ifEmpty { dto.url },
            title = title.ifEmpty { dto.title },
            lastVisitTime = lastVisitTime.let {
                // A zero time means "keep stored": with lastVisitTime 0L and a dto time of 500L,
                // the result is 500L, so this path can never reset the time to 0L.
                if (it == 0L) dto.lastVisitTime else it
            },
            visitCount = dto.visitCount,
            typedCount = dto.typedCount,
            1L,
            isBookmark = if (dto.isBookmark) 1L else 0L,
            isIncognito = if (type == TabModel.PRIVATE || dto.isIncognito) 1L else 0L,
            isPinned = if (dto.isPinned) 1L else 0L,
            isHidden = if (dto.isHidden) 1L else 0L,
            isArchived = if (dto.isArchived) 1L else 0L,
            isDeleted = if (dto.isDeleted) 1L else 0L,
            isFaviconLoaded = if (dto.isFaviconLoaded) 1L else 0L,
            screenShot = screenShot.ifEmpty { dto.screenShot },
            favicon = favicon.ifEmpty { dto.favicon },
            pageSize = pageSize,
            pageIndex = pageIndex,
        )
    }
}
