package app.editpdf

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity

class EditPDFLifecycleCollector(
    private val activity: EditPDFActivity
) {

    suspend fun collect() {
        // Runs again on every return to STARTED, resetting the record to hold only this activity.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ActivityRecordHandler.clear()
            ActivityRecordHandler.addActivity(activity)
        }
    }
}
