package app.documentscanner

import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Carries out the view model's events while the screen is started.
 */
internal suspend fun CoroutineScope.launchScannerJobs(
    activity: DocumentScannerActivity
) {
    launch {
        // collectLatest cancels handling of an event once a newer one arrives.
        activity.viewModel.events.collectLatest(
            DocumentScannerEventHandler(activity)::invoke
        )
    }
}
