/*
 * Returns one of the activity's view model objects chosen by kind: 0 gives the factory, 1 the
 * store, any other value the creation extras.
 */
package app.galtefen

import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity

internal class ViewModelAccessor(private val activity: GalteFenListActivity, private val kind: Int) {
    operator fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
