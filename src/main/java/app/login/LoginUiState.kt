package app.login

/** State of the e-mail login screen; itemId is the share id that the login carries on to the main screen. */
data class LoginUiState(
    val isLoading: Boolean = false,
    val userName: String = "",
    val password: String = "",
    val error: Throwable? = null,
    val message: String? = null,
    val itemId: String? = null
)
