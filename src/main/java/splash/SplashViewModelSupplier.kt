/*
 * Returns one of the activity's view model pieces by kind: 0 gives the default factory, 1 the view
 * model store, and any other value the default creation extras.
 */
package splash

import com.cloud.sophon.android.android.activities.splash.SplashActivity

class SplashViewModelSupplier(
    private val activity: SplashActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
