/*
 * Builds the third-party login request from a login type and an ID token, adding any stored
 * referrer parameters as UTM data.
 */
package com.cloud.sophon.android.models.requests.dto

import app.download.SettingsStorage
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType
import com.cloud.sophon.android.models.requests.UserThirdPartyLoginRequest

data class ThirdPartyLoginRequestDto(
        val type: ThirdPartyLoginType,
        val idToken: String
) {
    fun toUserThirdPartyLoginRequest(): UserThirdPartyLoginRequest {
        // This is null when SettingsStorage returns no referrer params, and the request is then
        // built with utm = null.
        val utm = SettingsStorage.getReferrerParams()?.toChildUtmRequest()
        return UserThirdPartyLoginRequest(
            firebaseIdToken = this.idToken,
            type = this.type.toServerThirdPartyLoginType().type,
            utm = utm
        )
    }
}
