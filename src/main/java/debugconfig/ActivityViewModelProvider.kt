/*
 * Returns one of three view-model objects from a DebugConfigActivity, chosen by an integer kind
 * when invoked.
 */
package debugconfig

import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity

class ActivityViewModelProvider(val kind: Int, val activity: DebugConfigActivity) {
    operator fun invoke(): Any {
        // Kind 0 gives the factory and 1 the store; every other value, negatives included, falls
        // through to the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
