package debugconfig

import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity

/**
 * Launched beside CollectDebugState so neither collection waits on the other.
 */
class LoadDebugConfig(val activity: DebugConfigActivity) {
    suspend fun run() {
        DebugConfigActivity.DEFAULT_FLAG
        activity.collectStateFlow(activity.viewModel)
    }
}
