package app.login

import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity

// Supplies the activity's view model factory (0), store (1) or creation extras (any other kind).
class ViewModelDefaultsLambda(
    private val activity: LoginActivity,
    private val kind: Int
) : () -> Any {
    /**
     * Any kind other than 0 or 1, negative values included, returns the creation extras.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
        }
        return activity.defaultViewModelCreationExtras
    }
}
