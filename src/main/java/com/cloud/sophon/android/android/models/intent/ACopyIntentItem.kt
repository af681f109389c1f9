/*
 * Parcelable holder of a username, a password, a verification code with its VerificationCodeType
 * and a validation token, for passing in an Android Intent or Bundle.
 */
package com.cloud.sophon.android.android.models.intent

import android.os.Parcelable
import com.cloud.sophon.android.models.enums.VerificationCodeType
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string or PASSWORD_RESET, so ACopyIntentItem() is valid and its
 * vars can be filled in later.
 */
@Parcelize
data class ACopyIntentItem(
    var username: String = "",
    var password: String = "",
    var verificationCode: String = "",
    var verificationCodeType: VerificationCodeType = VerificationCodeType.PASSWORD_RESET,
    var validationToken: String = "",
) : Parcelable
