/*
 * Returns one of the activity's view-model setup objects, chosen by an integer kind and typed as
 * Any.
 */
package signup

import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity

class SignUpViewModelGetter(private val activity: SignUpActivity, private val kind: Int) {

    // 0: provider factory, 1: view model store, otherwise: creation extras
    operator fun invoke(): Any {
        // Callers must cast the result: kind 1 yields the ViewModelStore, while 2 or any negative
        // value yields the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
