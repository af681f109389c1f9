/*
 * Immutable UI state for the set-password form, including its loading flag.
 */
package app.auth.viewmodel

data class SetPasswordModel(
    val isLoading: Boolean,
    val username: String,
    val password: String,
    val confirmPassword: String,
)
