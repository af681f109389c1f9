/*
 * Serializable record of browser settings; missing fields decode to false or zero defaults.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class BrowserSettingResult(
    val isFirstUse: Boolean = false,
    val isPrivacyMode: Boolean = false,
    val lastUsedTimestamp: Long = 0
)
