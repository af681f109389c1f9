/*
 * Serializable login body with a Firebase token, integer type and optional UTM data, each
 * defaulted.
 */
package com.cloud.sophon.android.models.requests

@kotlinx.serialization.Serializable
data class UserThirdPartyLoginRequest(
    val firebaseIdToken: String = "",  //firebase idToken
    val type: Int = 0,
    val utm: ChildUtmRequest? = null,
)
