/*
 * Serializable login request body carrying a single Firebase ID token field.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class LoginGoogleRequest(
    val firebaseIdToken: String = ""
)
