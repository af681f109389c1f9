/*
 * Bundles a checksum, email and password into one kotlinx-serializable value.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val checksum: String,
    val email: String,
    val password: String
)
