/*
 * Returns one of the activity's view-model parts, chosen by a fixed index: 0 gives the factory, 1
 * the store, and anything else the creation extras.
 */
package app.evnonia

import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity

internal class ActivityViewModelSupplier(
    private val activity: DocumentShareActivity,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
