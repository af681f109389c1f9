/*
 * Returns one of three activity objects, chosen by which: 0 gives the default factory, 1 the view
 * model store, and any other value the default creation extras.
 */
package app.documentscanner

import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity

private class ViewModelFactoryProvider(
    private val activity: DocumentScannerActivity,
    private val which: Int
) : Function0<Any> {
    override operator fun invoke(): Any =
        when (which) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
