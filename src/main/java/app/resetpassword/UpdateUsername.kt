/*
 * Reset-password intent carrying the newly entered username.
 */
package app.resetpassword

data class UpdateUsername(
    val username: String
) : ResetPasswordIntent()
