/*
 * Receives the document scanner's outcome in two ways: a successful activity result becomes a list
 * of page file paths handed to the view model, while cancellation, other result codes and task
 * failures become toasts.
 */
package app.scanner

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import androidx.activity.result.ActivityResultCallback
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

class DocumentScanCallback(
    private val activity: DocumentRecognizedActivity,
) : ActivityResultCallback<ActivityResult>, OnFailureListener {

    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        // The scan result is parsed before the result code is checked, but only the RESULT_OK
        // branch uses it.
        val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(data)

        if (resultCode == Activity.RESULT_OK && scanResult != null) {
            ServiceUtils.logTagFor(activity)
            JsonLogger.logVerbose("showScanResult = $scanResult")

            // Pages whose image Uri has no path are dropped, and a null page list gives an empty
            // list, so the view model always gets a list.
            val fileList = scanResult.pages?.mapNotNull { page ->
                page.imageUri.path
            } ?: emptyList()
            activity.viewModel.handleIntent(UpdateFileListResult(fileList))
        } else if (resultCode == Activity.RESULT_CANCELED) {
            DocumentRecognizedActivity.showToast(activity.getString(R.string.error_scanner_cancelled))
        } else {
            DocumentRecognizedActivity.showToast(activity.getString(R.string.error_default_message))
        }
    }

    override fun onFailure(e: Exception) {
        // A null exception message falls back to the generic error text.
        val errorMessage = e.message ?: activity.getString(R.string.error_default_message)
        DocumentRecognizedActivity.showToast(errorMessage)
    }
}
