package app.documentscanner

import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts four sibling jobs in this scope, so one long-running stream does not hold up the others.
 */
internal suspend fun CoroutineScope.launchScannerJobs(
    activity: DocumentScannerActivity
) {
    launch {
        // collectLatest cancels handling of an event once a newer one arrives.
        activity.viewModel.events.collectLatest(
            DocumentScannerEventHandler(activity)
        )
    }

    launch {
        val vm = activity.viewModel

        activity.processCapturedPages(vm)
    }

    launch {
        val vm = activity.viewModel

        activity.processSelectedPages(vm)
    }

    launch {
        val vm = activity.viewModel

        activity.processDocument(vm)
    }
}
