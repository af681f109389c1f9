/*
 * Serializable request body carrying a user id and platform string, both required.
 */
package com.cloud.sophon.android.models.requests

@kotlinx.serialization.Serializable
data class UserThirdBindRequest(
    val userId: String,
    val platform: String
)
