/*
 * Supplies an activity view model dependency chosen by kind: 0 gives the factory, 1 the store, any
 * other value the creation extras.
 */
package app.preparefile

import com.cloud.sophon.android.android.activities.preparefile.PrepareFileActivity

class ViewModelProviderLambda(
    private val activity: PrepareFileActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
