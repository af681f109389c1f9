package app.loginselect

/**
 * Both fields may be null; a null or empty message is never shown.
 */
data class NavigateToFireBaseSignUpFailure(val message: String?, val exception: Exception?) : LoginSelectIntent()
