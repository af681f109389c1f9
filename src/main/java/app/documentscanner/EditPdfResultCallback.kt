package app.documentscanner

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem

/**
 * The page editor (EditPDFActivity, opened for signing) hands back the edited page as
 * "extra_edit_pdf_result_item"; it replaces the current page and joins the page's edit history.
 */
class EditPdfResultCallback(
    private val activity: DocumentScannerActivity
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val item: EditPDFResultItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("extra_edit_pdf_result_item", EditPDFResultItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra("extra_edit_pdf_result_item")
        }
        item?.let { activity.viewModel.onIntent(UpdatePageImage(it)) }
    }
}
