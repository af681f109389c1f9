/*
 * Handles a pending upload request from the list screen. A non-null item is enqueued through
 * TransferViewModel, the transfer manager opens on its upload page, and the pending item is
 * cleared.
 */
package app.ixlaria

import app.common.AppContextHolder
import app.network.recovery.TransferViewModel
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType

internal class  AddUploadItemLambda(private val activity: IxlaRiaListActivity) {
    operator fun invoke(item:AddTaskToUploadItem?) {
        if (item != null) {
            // The flag picks the enqueue path. Either way, nothing is enqueued without a service
            // binder, but the transfer page still opens.
            if (AppContextHolder.enqueueWithActivity) {
                if (activity.serviceBinder != null) {
                    TransferViewModel.enqueueUpload(activity,item)
                }
            } else {
                if (activity.serviceBinder != null) {
                    TransferViewModel.enqueueUploadFromApp(item)
                }
            }
            AppContextHolder.startTransferManager(activity, TransferIntentItem(TransferPageType.UPLOAD))
            // Clears the handled request. A later null value is ignored by the guard above.
            activity.viewModel.addTaskToUploadItem.value = null
        }
    }
}
