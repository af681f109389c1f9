package app.resetpassword

/** Immutable UI state for the reset password screen. */
data class ResetPasswordModel(
    val isLoading: Boolean = false,
    val username: String = ""
)
