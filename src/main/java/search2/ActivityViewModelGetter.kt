/*
 * Supplies one of the search activity's ViewModel inputs as a no-argument lambda, picked by
 * caseIndex.
 */
package search2

import com.cloud.sophon.android.android.activities.search.SearchActivity

internal class ActivityViewModelGetter(
    private val activity: SearchActivity,
    private val caseIndex: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Any index other than 0 or 1, including negatives, yields the creation extras.
        return when (caseIndex) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
