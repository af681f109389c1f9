/*
 * Callback that turns typed text into a password-update intent sent to AuthViewModel.
 */
package app.auth.viewmodel

internal class SetPasswordInputHandler(
    private val viewModel: AuthViewModel,
    private val target: Int,
) : Function1<String, Unit> {
    override fun invoke(newPassword: String) {
        // Target 0 updates the password; any other value updates the confirmation field.
        when (target) {
            0 -> viewModel.onIntent(UpdatePasswordAction(newPassword))
            else -> viewModel.onIntent(UpdateConfirmPasswordAction(newPassword))
        }
    }
}
