/*
 * Returns, by target, the factory (0), store (1) or creation extras (any other value) that a
 * ViewModel lookup needs; the caller must cast the untyped result.
 */
package app.auth.viewmodel

import com.cloud.sophon.android.android.activities.loginall.setpassword.SetPasswordActivity

internal class SetPasswordViewModelProvider(
    private val activity: SetPasswordActivity,
    private val target: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        val value = when (target) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }

        return value
    }
}
