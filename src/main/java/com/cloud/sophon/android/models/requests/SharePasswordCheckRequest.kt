/*
 * Holds a share ID and password as a serializable request payload.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Both properties serialize under their own names; neither has a default.
 */
@Serializable
data class SharePasswordCheckRequest(
    val shareId: String,
    val password: String
)
