/*
 * Serializable request body with one token string, empty by default.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class ShareVerifyTokenRequest(
    val token: String = ""
)
