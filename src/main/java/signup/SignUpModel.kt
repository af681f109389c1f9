/*
 * Immutable snapshot of sign-up screen state: loading flag and entered username.
 */
package signup

data class SignUpModel(val isLoading: Boolean, val username: String)
