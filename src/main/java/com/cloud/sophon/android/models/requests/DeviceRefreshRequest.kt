/*
 * Serializable request payload pairing a required device token with optional title and body text,
 * both null when omitted.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class DeviceRefreshRequest(
    val deviceToken: String,
    val title: String? = null,
    val body: String? = null
)
