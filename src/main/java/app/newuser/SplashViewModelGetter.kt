/*
 * Supplies one of the activity's view-model pieces on demand, by kind: 0 gives the default
 * factory, 1 the store, and any other value the default creation extras.
 */
package app.newuser

import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity
import kotlin.jvm.internal.Lambda

class SplashViewModelGetter(private val activity: SplashNewUserActivity, private val kind: Int) :
    Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
