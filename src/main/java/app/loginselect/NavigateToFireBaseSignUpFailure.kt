package app.loginselect

/**
 * Both fields may be null; a null or empty message is never shown.
 */
data class NavigateToFireBaseSignUpFailure(val message: String?, val exception: Exception?) : LoginSelectIntent()

/** The same intent under the name that the sign-in callers use. */
typealias SignUpFailure = NavigateToFireBaseSignUpFailure
