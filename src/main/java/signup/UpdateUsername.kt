/*
 * Sign-up action reporting that the username input changed to this value.
 */
package signup

import core.SignUpAction

data class UpdateUsername(val username: String) : SignUpAction()
