/*
 * Holds login credentials and maps them onto the two request types that take a username and
 * password.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.UserPasswordLoginRequest
import com.cloud.sophon.android.models.requests.UserSessionRequest

data class UserPasswordLoginDto(
    val username: String,
    val password: String
) {
     fun toUserPasswordLoginRequest(): UserPasswordLoginRequest {
         return UserPasswordLoginRequest(
             username,
             password
         )
     }
    /**
     * Unlike the login request, the session request takes a third argument, which is always passed
     * as an empty string here.
     */
    fun toUserSessionRequest(): UserSessionRequest {
        return UserSessionRequest(
            username,
            password,
            ""
        )
    }
}
