/*
 * Sign-up action asking for submission with the given username.
 */
package signup

import core.SignUpAction

data class SubmitSignUp(val username: String) : SignUpAction()
