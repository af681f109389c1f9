/*
 * Holds a Google ID token and converts it to a LoginGoogleRequest, sending the token as
 * firebaseIdToken.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.LoginGoogleRequest

data class LoginGoogleRequestDto(var idToken: String){
    fun toLoginGoogleRequest(): LoginGoogleRequest {
        return LoginGoogleRequest(firebaseIdToken = idToken)
    }
}
