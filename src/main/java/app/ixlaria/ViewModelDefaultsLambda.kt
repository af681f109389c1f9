/*
 * Supplies one of three activity view-model lookups as a no-argument function, chosen by kind.
 */
package app.ixlaria

import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity

class ViewModelDefaultsLambda(private val activity: IxlaRiaListActivity, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 0 or 1, negatives included, returns the creation extras.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
