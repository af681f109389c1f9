/*
 * Reset-password intent carrying the username to submit.
 */
package app.resetpassword

data class SubmitResetPassword(
    val username: String
) : ResetPasswordIntent()
