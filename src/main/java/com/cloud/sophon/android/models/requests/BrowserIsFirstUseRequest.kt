/*
 * Wraps a user id that can be turned into a settings request.
 */
package com.cloud.sophon.android.models.requests

data class BrowserIsFirstUseRequest(
    val userId: String = ""
) {
    /**
     * Copies only userId, so the other settings fields keep their defaults.
     */
    fun toBrowserSettingRequest(): BrowserSettingRequest {
        return BrowserSettingRequest(
            userId = userId
        )
    }
}
