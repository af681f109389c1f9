package pdfpreview

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.detail.preview.pdf.PreviewPDFChannelActivity
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.activities.preview.ArtemisConstants
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import com.cloud.sophon.android.android.models.views.FragPdfItem

/**
 * The page's events, run while the page is started: the editor opens on the chosen page's image, a PDF
 * to upload goes to the upload queue, and the page closes when asked.
 */
suspend fun PreviewPDFChannelActivity.RepeatOnStartedLambda() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.sharedEvents.collect { event ->
            when (event) {
                is FragPdfItem -> EditPDFActivity.start(
                    firstResultLauncher, this@RepeatOnStartedLambda,
                    EditPDFIntentItem(event.fragBitmapPath, viewModel.uiState.value.currentFileDirName)
                )
                is AddTaskToUploadItem -> viewModel.nullableState.value = event
                FinishIntent.FINISH -> finish()
            }
        }
    }
}

/** A started page's result, as the file preview takes it: back from managing, or a refresh. */
fun PreviewPDFChannelActivity.PdfActivityResultHandler(result: ActivityResult) {
    when (result.resultCode) {
        ArtemisConstants.RESULT_BACK_FROM_MANAGE -> showToastResource(R.string.toast_activity_start_back)
        ArtemisConstants.RESULT_REFRESH -> {
            val isManageBack = result.data?.getBooleanExtra(ArtemisConstants.IS_MANAGER_BACK_KEY, false) ?: false
            if (isManageBack) {
                showToastResource(R.string.toast_activity_start_back)
                viewModel.reload()
            } else viewModel.refresh()
        }
    }
}
