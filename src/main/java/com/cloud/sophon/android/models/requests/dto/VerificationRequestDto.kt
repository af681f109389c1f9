/*
 * Builds a VerificationRequest from a username and a code type, sending the type's code converted
 * to an Int.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.VerificationRequest

data class VerificationRequestDto(
    var username: String,
    var type: VerificationCodeType
) {
    fun toVerificationRequest(): VerificationRequest {
        return VerificationRequest(
            username,
            type.code.toInt()
        )
    }
}
