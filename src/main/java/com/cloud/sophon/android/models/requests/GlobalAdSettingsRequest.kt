/*
 * Carries a single Long value named enabled, typed as a number rather than a Boolean.
 */
package com.cloud.sophon.android.models.requests

data class GlobalAdSettingsRequest(
    val enabled: Long
)
