/*
 * Runs launchScannerJobs each time the activity reaches STARTED, cancels it when the activity
 * stops, and suspends until the lifecycle is destroyed.
 */
package app.documentscanner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity

suspend fun StartedLifecycleCollector(activity: DocumentScannerActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launchScannerJobs(activity)
    }
}
