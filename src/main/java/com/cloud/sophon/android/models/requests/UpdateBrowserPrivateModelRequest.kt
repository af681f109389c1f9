/*
 * Carries a user's privacy-mode value as a Long and builds the shared browser setting request from
 * it.
 */
package com.cloud.sophon.android.models.requests

/** 更新浏览器隐私模式请求 */
data class UpdateBrowserPrivateModelRequest(
    /** 用户ID */
    val userId: String = "",
     val privacyMode: Long = 0
) {
    // 转换为浏览器设置请求
    fun toBrowserSettingRequest(): BrowserSettingRequest {
        // Timestamp and first-use are set to 0, so privacyMode 1 yields (userId, 1, 0, 0).
        return BrowserSettingRequest(
            userId = userId,
            privacyMode = privacyMode,
            lastUsedTimestamp = 0,
            isFirstUse = 0,
        )
    }
}
