/*
 * Intent carrying new confirm-password text typed into the form.
 */
package app.auth.viewmodel

internal data class UpdateConfirmPasswordAction(
    val value: String,
) : SetPasswordIntent() {
    override fun toString(): String {
        return "UpdateConfirmPassword(value=$value)"
    }
}
