/*
 * Holds one browser history record plus paging values as an immutable value type with generated
 * equality and copy.
 */
package com.cloud.sophon.android.models.requests

/**
 * Every parameter is required, and the Long flags have no range checked here.
 */
data class BrowserHistoryRequest(
    val stringId: String,
    val userId: String,
    val url: String,
    val title: String,
    val lastVisitTime: Long,
    val visitCount: Long,
    val typedCount: Long,
    val isTab: Long,
    val isBookmark: Long,
    val isIncognito: Long,
    val isPinned: Long,
    val isHidden: Long,
    val isArchived: Long,
    val isDeleted: Long,
    val isFaviconLoaded: Long,
    val screenShot: String,
    val favicon: String,
    val pageSize: Long,
    val pageIndex: Long
)
