/*
 * Returns one of the activity's view-model helpers, chosen by index.
 */
package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity

class ViewModelAccessor(
    private val activity: MainActivity,
    private val index: Int,
) {
    operator fun invoke(): Any? {
        return when (index) {
            // Indexes 0 to 14 pick by remainder mod 3: 0 gives the factory, 1 the store and 2 the
            // creation extras. Any other index also gets the extras.
            0, 3, 6, 9, 12 -> activity.defaultViewModelProviderFactory
            1, 4, 7, 10, 13 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
