/*
 * An intent carrying the latest text entered as the verification code.
 */
package app.verification

data class UpdateVerificationCode(val verificationCode: String) : VerificationCodeIntent()
