/*
 * Serializes a session request in which the password uses the key "Password" and the captcha code
 * may be omitted.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSessionRequest(
    val userName: String,
    @SerialName("Password") val password: String,
    val captchaCode: String = ""
)
