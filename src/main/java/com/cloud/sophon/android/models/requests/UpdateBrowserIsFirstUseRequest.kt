/*
 * Carries a user's first-use flag and converts it into the shared BrowserSettingRequest.
 */
package com.cloud.sophon.android.models.requests

/** 更新浏览器是否第一次使用请求 */
data class UpdateBrowserIsFirstUseRequest(
    /** 用户ID */
    val userId: String = "",
    val isFirstUse: Long = 0
) {
    fun toBrowserSettingRequest(): BrowserSettingRequest {
        // Only isFirstUse is copied; privacy mode and timestamp are set to 0.
        return BrowserSettingRequest(
            userId = userId,
            privacyMode = 0,
            lastUsedTimestamp = 0,
            isFirstUse = isFirstUse,
        )
    }
}
