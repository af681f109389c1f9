/*
 * Holds reset-password input and maps it to the request model, renaming fields on the way.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.ResetPasswordRequest

data class ResetPasswordRequestDto(
    var username: String,
    var password: String,
    var validationToken: String,
) {
    /**
     * validationToken becomes checksum and username becomes email; password passes through
     * unchanged.
     */
    fun toResetPasswordRequest(): ResetPasswordRequest = ResetPasswordRequest(
        checksum = this.validationToken,
        email = this.username,
        password = this.password,
    )
}
