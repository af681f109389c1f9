/*
 * Returns an activity's view-model value chosen by index: 0 gives the default factory, 1 the view
 * model store, and anything else the default creation extras.
 */
package app.action

import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity

internal class ViewModelProviderLambda(
    private val activity: DirectoryCompressListActivity,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
