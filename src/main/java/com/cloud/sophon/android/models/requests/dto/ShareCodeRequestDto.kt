/*
 * Holds a share id and its access code, and turns the code into a token-verification request.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.ShareVerifyTokenRequest

// Dto请求
data class ShareCodeRequestDto(var shareId: String = "", var shareCode: String = "") {

    fun toShareVerifyTokenRequest(): ShareVerifyTokenRequest {
        // Only shareCode is passed on, as the token; shareId is not included.
        return ShareVerifyTokenRequest(token = this.shareCode)
    }

}
