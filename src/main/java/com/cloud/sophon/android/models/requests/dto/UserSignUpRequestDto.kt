/*
 * Collects sign-up input and builds a SignUpRequest, adding referral data from SettingsStorage
 * when any is stored.
 */
package com.cloud.sophon.android.models.requests.dto

import app.download.SettingsStorage
import com.cloud.sophon.android.models.requests.SignUpRequest

data class UserSignUpRequestDto(
    var username: String,
    var password: String,
    var validationToken: String
) {
    /**
     * A null result from getReferrerParams leaves the last argument null.
     */
    fun toSignUpRequest(): SignUpRequest {
        return SignUpRequest(
            validationToken,
            username,
            password,
            SettingsStorage.getReferrerParams()?.toChildUtmRequest()
        )
    }
}
