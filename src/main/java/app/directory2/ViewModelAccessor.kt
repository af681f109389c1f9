/*
 * Returns one of the activity's view model components, chosen by kind: 0 the factory, 1 the store,
 * any other value the creation extras.
 */
package app.directory2

import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity

class ViewModelAccessor(
    private val activity: PasswordShareActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
