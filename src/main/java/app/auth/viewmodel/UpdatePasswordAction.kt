/*
 * Intent carrying new password text typed into the form.
 */
package app.auth.viewmodel

internal data class UpdatePasswordAction(
    val value: String,
) : SetPasswordIntent() {
    override fun toString(): String {
        return "UpdatePassword(value=$value)"
    }
}
