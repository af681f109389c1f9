/*
 * Settings request whose fields each default to empty or zero when omitted.
 */
package com.cloud.sophon.android.models.requests

data class BrowserSettingRequest(
    val userId: String = "",
    val privacyMode: Long = 0,
    val lastUsedTimestamp: Long = 0,
    val isFirstUse: Long = 0
)
