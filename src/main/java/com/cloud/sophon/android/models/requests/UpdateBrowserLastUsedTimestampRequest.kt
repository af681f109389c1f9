/*
 * Holds a user's last-used timestamp and maps it onto the shared browser setting request.
 */
package com.cloud.sophon.android.models.requests

/** 更新浏览器上一次使用时间请求 */
data class UpdateBrowserLastUsedTimestampRequest(
    /** 用户ID */
    val userId: String = "",
    val lastUsedTimestamp: Long = 0
) {
    fun toBrowserSettingRequest(): BrowserSettingRequest {
        // Privacy mode and first-use flag are filled with 0; only the timestamp comes from here.
        return BrowserSettingRequest(
            userId = userId,
            privacyMode = 0,
            lastUsedTimestamp = lastUsedTimestamp,
            isFirstUse = 0,
        )
    }
}
