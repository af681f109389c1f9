/*
 * Holds username, code and code type, converting them into a CheckVerificationRequest.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.CheckVerificationRequest

/**
 *@description：步骤2校验验证码的 入参
 */
data class CheckVerificationRequestDto(

    /** 用户名 **/
    var username: String,

    /** 验证码 **/
    var verificationCode: String,

    /** 验证码类型 **/
    var type: VerificationCodeType,

    ) {

    /**
     * Username goes into the email field and the code into captchaCode; type is left out of the
     * request.
     */
    fun toCheckVerificationRequest(): CheckVerificationRequest {
        return CheckVerificationRequest(
            captchaCode = verificationCode,
            email = username,
        )
    }
}
