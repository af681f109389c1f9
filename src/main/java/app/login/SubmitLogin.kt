/*
 * Login request carrying the typed username and password into handleIntent.
 */
package app.login

data class SubmitLogin(
    val username: String,
    val password: String
) : LoginIntent()
