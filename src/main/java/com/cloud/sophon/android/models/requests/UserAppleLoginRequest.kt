/*
 * Serializable request body holding one Firebase ID token, which defaults to an empty string.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class UserAppleLoginRequest(
    val firebaseIdToken: String = ""
)
