/*
 * Turns the preview activity's view-model events into activity actions while the activity is at
 * least STARTED. A FinishEvent closes the activity, and a NavigateToPDFCacheActivity event opens
 * the PDF editor on the item's local file. run suspends until the lifecycle is destroyed, so it
 * must be called from a coroutine.
 */
package app.preview.file

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.activities.preview.file.PreviewFileActivity
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

internal class RepeatOnStartedJob(
    private val activity: PreviewFileActivity,
) {
    suspend fun run() {
        // The collector is cancelled whenever the activity drops below STARTED and restarts on the
        // next start, so events never navigate while it is in the background.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // View model event

            // Collect common events
            launch {
                activity.viewModel.events.collectLatest { event ->
                    when (event) {
                        FinishEvent ->
                            activity.finish()

                        is NavigateToPDFCacheActivity -> {
                            EditPDFActivity.start(
                                activity.resultLauncher,
                                activity,
                                EditPDFIntentItem(
                                    event.item.localFilePath,
                                    event.item.fileName,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
