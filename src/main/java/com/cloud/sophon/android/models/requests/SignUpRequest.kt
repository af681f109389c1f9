/*
 * Serializable sign-up body: checksum, email and password default to empty strings, and utm
 * defaults to null.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class SignUpRequest(
    val checksum: String = "",
    val email: String = "",
    val password: String = "",
    val utm: ChildUtmRequest? = null,
)
