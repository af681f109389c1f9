/*
 * Maps an integer selector to one of three ViewModel dependencies of a TransferManagerActivity:
 * its default factory, its store or its default creation extras. Being a () -> Any, an instance
 * can be passed wherever a lazy supplier is expected.
 */
package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

class ActivityViewModelProvider(
    private val activity: TransferManagerActivity,
    private val selector: Int
) : () -> Any {
    override fun invoke(): Any {
        // The cases repeat in threes: 0, 3, 6 and 9 give the factory; 1, 4, 7 and 10 give the
        // store. Every other value gives the extras, including 2, 5, 8, negatives and anything
        // above 10. For example, 7 gives viewModelStore.
        return when (selector) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.defaultViewModelProviderFactory
            7 -> activity.viewModelStore
            8 -> activity.defaultViewModelCreationExtras
            9 -> activity.defaultViewModelProviderFactory
            10 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
