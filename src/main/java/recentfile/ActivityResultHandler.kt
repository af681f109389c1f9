/*
 * Handles the result that comes back to RecentFileActivity from a launched activity, and picks its
 * branch by the requestCode set at construction. Request code 0 is the edit-PDF flow. A successful
 * result that carries an EditPDFResultItem closes the activity, while a missing item or a non-OK
 * result shows a short toast. Any other request code records an analytics entry chosen by whether
 * the list's eye state is hidden.
 */
package recentfile

import android.app.Activity
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.rentafen.IntentItemReader
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.activities.recentfile.RecentFileActivity
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import app.AppContextHolder
import unnamed.setMapEntry

internal class ActivityResultHandler(
    private val activity: RecentFileActivity,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            0 -> {
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        // From API 33 the item is read through IntentItemReader, while older
                        // releases use the deprecated getParcelableExtra with the key
                        // extra_edit_pdf_result_item. A null intent gives a null item on both
                        // paths.
                        val item: EditPDFResultItem? =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                result.data?.let { intent ->
                                    IntentItemReader.getEditPdfResultIntentItem(
                                        intent
                                    )
                                }
                            } else {
                                @Suppress("DEPRECATION")
                                result.data?.getParcelableExtra("extra_edit_pdf_result_item")
                            }

                        if (item != null) {
                            ServiceUtils.getTag(activity)
                            JsonLogger.logVerbose("EditPDFResultItem received: $item")
                            // Apart from the verbose log, finishing the activity is the only
                            // effect of a received item.
                            activity.finish()
                        } else {
                            ServiceUtils.getTag(activity)
                            // The stored toast is cancelled before it is replaced, so repeated
                            // failures do not queue several messages. The new toast is kept in
                            // AppContextHolder so that the next one can cancel it.
                            AppContextHolder.currentToast?.cancel()
                            AppContextHolder.currentToast =
                                Toast.makeText(
                                    AppContextHolder.applicationContext,
                                    "EditPDFResultItem is null",
                                    Toast.LENGTH_SHORT
                                ).also { it.show() }
                        }
                    }

                    else -> {
                        AppContextHolder.currentToast?.cancel()
                        AppContextHolder.currentToast =
                            Toast.makeText(
                                AppContextHolder.applicationContext,
                                "Edit PDF did not complete successfully",
                                Toast.LENGTH_SHORT
                            ).also { it.show() }
                    }
                }
            }

            else -> {
                // An isEyeHidden of true maps to back_recent_list_page, and false maps to
                // back_hide_list_page.
                val eyeStatus = when (activity.viewModel.uiStateView.value.isEyeHidden) {
                    true -> "back_recent_list_page"

                    else -> "back_hide_list_page"
                }
                setMapEntry("content", "", AnalyticsTracker, eyeStatus)
                when (result.resultCode) {
                    Activity.RESULT_OK -> {}
                }
            }
        }
    }
}
