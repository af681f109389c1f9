/*
 * Binds the edit screen's view-model output to the activity while the activity is at least
 * STARTED. On each start it re-registers the activity, collects UI state in a child coroutine, and
 * reacts to one-shot events by launching activities or finishing with a result.
 */
package app.editpdf

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.ESignPDFActivity
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import config.AppContextHolder
import kotlinx.coroutines.launch

class EditPDFLifecycleCollector(
    private val activity: EditPDFActivity
) {

    suspend fun collect() {
        // The block restarts each time the activity reaches STARTED and is cancelled below it, so
        // both collections pause while the screen is hidden; collect() returns once the lifecycle
        // is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ActivityRecordHandler.clear()
            ActivityRecordHandler.addActivity(activity)
            // The view model that EditPDFContent shows: its messages become toasts, its events
            // open the signature pad or hand the saved page back to the caller.
            val viewModel = if (AppContextHolder.useSignViewModel) activity.signViewModel else activity.editViewModel
            // This runs in its own coroutine because events.collect below suspends for as long as
            // the block runs.
            launch { activity.collectStateFlow(viewModel) }
            viewModel.events.collect { event ->
                when (event) {
                    ESignHandWrittenEvent -> activity.resultLauncher.launch(Intent(activity, ESignPDFActivity::class.java))
                    ActionEvent -> activity.pdfHelper.launch("image/*")
                    is NavigateToLauncherActivity -> {
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("extra_edit_pdf_result_item", EditPDFResultItem(event.filePath))
                        )
                        activity.finish()
                    }
                    EditPDFEvent.CloseEvent -> activity.finish()
                }
            }
        }
    }
}
