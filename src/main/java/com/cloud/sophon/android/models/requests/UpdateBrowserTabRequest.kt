/*
 * Holds the data for updating one browser tab and maps it onto a BrowserHistoryRequest by
 * position. Its own values pass through, and every other slot gets a fixed constant.
 */
package com.cloud.sophon.android.models.requests

import com.cloud.sophon.android.models.enums.TabModel

/**
 * In the conversion, type becomes 1 only for TabModel.PRIVATE and 0 for any other model. Title,
 * screenShot and favicon default to empty strings when not given.
 */
data class UpdateBrowserTabRequest(
    /** 标签唯一id */
    val stringId: String,
    /** 所属用户id */
    val userId: String,
    /** 标签对应的url */
    val url: String,
    /** 标签标题 */
    val title: String = "",
    /** 标签最后访问时间 */
    val lastVisitTime: Long,
    /** 标签截图 */
    val screenShot: String = "",
    /** 标签icon */
    val favicon: String = "",
    /** 标签类型 */
    val type: TabModel,
) {
    /**
     * UpdateBrowserTabRequest转BrowserHistoryRequest
     */
    fun toBrowserHistoryRequest() = BrowserHistoryRequest(
        stringId,
        userId,
        url,
        title,
        lastVisitTime,
        0L,
        0L,
        1L,
        0L,
        // 隐私标签记为1
        if (type == TabModel.PRIVATE) 1L else 0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        screenShot,
        favicon,
        0L,
        0L,
    )
}
