/*
 * Request body pairing an email with an integer scene, serializable through kotlinx.serialization.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class VerificationRequest(
    val email: String,
    val scene: Int
)
