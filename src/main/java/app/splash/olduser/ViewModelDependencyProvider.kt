/*
 * Supplies one of the activity's view-model pieces, chosen by a fixed index: 0 gives the default
 * factory, 1 the view-model store, and any other index the default creation extras.
 */
package app.splash.olduser

import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity

internal class ViewModelDependencyProvider(
    private val activity: SplashOldUserActivity,
    private val index: Int
) : Function0<Any> {
    private companion object {
        private const val PROVIDE_FACTORY_INDEX = 0
        private const val PROVIDE_STORE_INDEX = 1
    }

    override fun invoke(): Any {
        return when (index) {
            PROVIDE_FACTORY_INDEX -> activity.defaultViewModelProviderFactory
            PROVIDE_STORE_INDEX -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
