/*
 * Enqueues a pending upload item, opens the upload transfer page, and then sets the view model's
 * pending item back to null.
 */
package app.galtefen

import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import app.common.AppContextHolder
import app.network.recovery.TransferViewModel

class UploadTaskHandler(
    private val item: AddTaskToUploadItem?,
    private val activity: GalteFenListActivity
) {

    suspend fun handle() {
        // A null item makes handle do nothing at all.
        if (item != null) {

            // The flag picks the enqueue path. When serviceBinder is null, neither path enqueues
            // anything, yet the transfer page still opens and the state is still cleared.
            if (AppContextHolder.flag) {
                activity.serviceBinder?.let {
                    TransferViewModel.enqueueUpload(activity, item)
                }
            } else {
                activity.serviceBinder?.let {
                    TransferViewModel.enqueueUploadFromApp(item)
                }
            }

            AppContextHolder.openTransfer(activity, TransferIntentItem(TransferPageType.UPLOAD))
            activity.viewModel.uploadItemState.value = null
        }
    }
}
