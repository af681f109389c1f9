package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.models.enums.VerificationCodeType
import kotlinx.parcelize.Parcelize

/**
 * 登录页意图传递参数封装类
 */
@Parcelize
data class LoginIntentItem(
    var username: String = "",
    var password: String = "",
    var shareId: String? = null,
    var verificationCode: String = "",
    var verificationCodeType: VerificationCodeType = VerificationCodeType.PASSWORD_RESET,
    /**
     * 忘记密码校验令牌
     */
    var validationToken: String = "",

    ) : Parcelable
