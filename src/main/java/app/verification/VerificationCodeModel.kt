/*
 * An immutable snapshot of the verification screen: its loading flag, username, entered code and
 * countdown.
 */
package app.verification

data class VerificationCodeModel(
    val isLoading: Boolean,
    val username: String,
    val verificationCode: String,
    val countDown: Int
)
