/*
 * Supplies one of the activity's ViewModel objects by kind: 0 gives the default factory, 1 the
 * ViewModelStore, and any other value the default creation extras.
 */
package app.browser

import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity

internal class ViewModelOwnerSupplier(
    private val activity: BrowserWebActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
