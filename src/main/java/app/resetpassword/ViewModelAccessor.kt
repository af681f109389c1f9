/*
 * Returns one of the activity's view model support objects, chosen by selector: 0 gives the
 * default provider factory, 1 the view model store, and any other value the default creation
 * extras. The result is typed Any, so callers must cast it.
 */
package app.resetpassword

import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity

class ViewModelAccessor(
    private val activity: ResetPasswordActivity,
    private val selector: Int
) {

    operator fun invoke(): Any {
        return when (selector) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
